/*
 * Builds the help-screen question-and-answer content as FAQResponse objects and hands it out
 * grouped by product: flight, hotel, tour, bus, general and loan. Each product has a
 * convenience-charge list and a merchant-charge list. The two lists of a pair are identical except
 * for one refund or cancellation entry, which names the kind of charge. Shared entries are field
 * instances created once per view model. Entries that quote the support phone are built fresh by
 * static factories on each call. The view model also holds the category labels and a search query
 * string that callers set and read.
 */
package app.faq;

import androidx.lifecycle.ViewModel;

import com.cyrara.app.data.models.responses.offer.FAQResponse;
import com.cyrara.app.utils.FunctionExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Each instance keeps its own copies of the field entries, because field initializers run once per
 * construction. The general lists are assigned in the constructor body after every field
 * initializer has run. Every FAQResponse here passes the question as the second constructor
 * argument and the answer as the third; the first, fourth and fifth arguments are always null.
 */
public final class FaqViewModel extends ViewModel {
    /**
     * Four category labels in a fixed order; the list is created once and the getter returns this
     * same instance.
     */
    private final List<String> categories = CollectionsKt.listOf(new String[]{"Flight", "Hotel", "Tour", "General"});
    /**
     * Cancellation entry used unchanged by both flight lists, so the convenience and merchant
     * variants hold the same object at index 2.
     */
    private final FAQResponse flightCancelFaq = new FAQResponse(null,
            "I want to cancel my ticket",
            "Kindly send your request at support@tripnest.example attaching your e-ticket. Our team will get back to you as soon as possible.", null, null
    );
    /**
     * Convenience-charge refund entry for flights; it is the only entry that differs between the
     * flight lists, at index 3. Its text matches the merchant variant below except for the final
     * asterisk line.
     */
    private final FAQResponse flightRefundConvenienceFaq = new FAQResponse(null,
            "What is the refund policy?",
            "-TripNest follows airline’s cancellation and re-issue policy.\n" +
                    "-To cancel/ re-issue, customer must confirm TripNest 48 hours prior to the travel date.\n" +
                    "-To cancel/ re-issue, customer needs to send an email to reservation@tripnest.example attaching the e-ticket and briefly mentioning the requirements.\n" +
                    "-Cancellation fee and a Standard service charge may apply in case of any change.\n" +
                    "-Cancellation fee is shared by the Airlines and may get changed at any time.\n" +
                    "-Service charge is only BDT 300 for International flight and BDT 0 for Domestic flight.\n" +
                    "-For EMI transaction, EMI charge will be deducted from the payable amount in case of refund\n" +
                    "-For Domestic Flight, refund will get initiated (if applicable) after a successful cancellation and may take up to 3 working days to be completed.\n" +
                    "-For International Flight, it may take 2 to 3 weeks to process the refund.\n" +
                    "*Convenience charge is charged by the service provider & it is non-refundable.", null, null
    );
    /**
     * Merchant counterpart of the entry above; a change to the shared policy lines has to be made
     * in both strings, because nothing derives one from the other.
     */
    private final FAQResponse flightRefundMerchantFaq = new FAQResponse(null,
            "What is the refund policy?",
            "-TripNest follows airline’s cancellation and re-issue policy.\n" +
                    "-To cancel/ re-issue, customer must confirm TripNest 48 hours prior to the travel date.\n" +
                    "-To cancel/ re-issue, customer needs to send an email to reservation@tripnest.example attaching the e-ticket and briefly mentioning the requirements.\n" +
                    "-Cancellation fee and a Standard service charge may apply in case of any change.\n" +
                    "-Cancellation fee is shared by the Airlines and may get changed at any time.\n" +
                    "-Service charge is only BDT 300 for International flight and BDT 0 for Domestic flight.\n" +
                    "-For EMI transaction, EMI charge will be deducted from the payable amount in case of refund\n" +
                    "-For Domestic Flight, refund will get initiated (if applicable) after a successful cancellation and may take up to 3 working days to be completed.\n" +
                    "-For International Flight, it may take 2 to 3 weeks to process the refund.\n" +
                    "*Merchant charge is charged by the service provider & it is non-refundable.", null, null
    );
    /**
     * Shared by both flight lists at index 4, between the refund entry and the missed-flight
     * entry.
     */
    private final FAQResponse fareIncreasedFaq = new FAQResponse(null,
            "I saw lower price but it increased before I could book",
            "Flight fare can vary any time as they come directly from the Airlines in realtime. We urge you to book as soon as you see your desired fare to book it before the price changes", null, null
    );
    private final FAQResponse missedFlightFaq = new FAQResponse(null,
            "I missed my flight",
            "Kindly send an email at support@tripnest.example attaching your e-ticket with the details. Our team will get back to you as soon as possible.", null, null
    );
    private final FAQResponse flightChangeDateFaq = new FAQResponse(null,
            "I want to change date/reschedule my flight?",
            "Kindly send an email at support@tripnest.example attaching your e-ticket with the details about the changes you want to make. Our team will get back to you as soon as possible.", null, null
    );
    /**
     * Shared flight entry at index 6; both flight lists hold the same instance.
     */
    private final FAQResponse highFareFaq = new FAQResponse(null,
            "Flight fare is too high",
            "We don't have any control over the airfare, it comes from the airlines in realtime. As different OTAs get different fares from the airlines, we always provide the best fare we are getting at any given moment.", null, null
    );
    /**
     * Last entry (index 7) of both flight lists.
     */
    private final FAQResponse otherRequestFaq = new FAQResponse(null,
            "Any other request (Meal/Wheelchair/Bassinet/Frequent Flyer)",
            "Kindly send an email at support@tripnest.example attaching your e-ticket with the details. Our team will get back to you as soon as possible.", null, null
    );
    /**
     * Hotel cancellation how-to entry at index 1 of both hotel lists; the policy details are in
     * the charge-specific entry at index 3.
     */
    private final FAQResponse hotelCancelFaq = new FAQResponse(null,
            "I want to cancel my booking",
            "TripNest follows property’s cancellation policy. To Cancel a booking, go to ‘My booking’ > ’Cancel’ and confirm the cancellation. Cancellation fee may apply depending on the property and the time of cancellation.", null, null
    );
    /**
     * Convenience-charge cancellation policy for hotels; it is the only entry that differs between
     * the two hotel lists. Its answer ends with a trailing newline, as does its merchant
     * counterpart.
     */
    private final FAQResponse hotelCancelConvenienceFaq = new FAQResponse(null,
            "What is the cancellation policy",
            "-Cancellation fee may apply depending on the property and the time of cancellation.\n" +
                    "-For EMI transaction, EMI charge will be deducted from the payable amount in case of refund\n" +
                    "-Booking for black-out dates are not cancellable or refundable.\n" +
                    "-Refund will be initiated (if applicable) after a successful cancellation and may take up to 3 working days to be completed\n" +
                    "*Convenience charge is charged by the service provider & it is non-refundable.\n", null, null
    );
    /**
     * Merchant counterpart of the hotel policy above; the text is duplicated rather than composed,
     * so both strings must be edited together.
     */
    private final FAQResponse hotelCancelMerchantFaq = new FAQResponse(null,
            "What is the cancellation policy",
            "-Cancellation fee may apply depending on the property and the time of cancellation.\n" +
                    "-For EMI transaction, EMI charge will be deducted from the payable amount in case of refund\n" +
                    "-Booking for black-out dates are not cancellable or refundable.\n" +
                    "-Refund will be initiated (if applicable) after a successful cancellation and may take up to 3 working days to be completed\n" +
                    "*Merchant charge is charged by the service provider & it is non-refundable.\n", null, null
    );
    /**
     * Shared hotel entry at index 2, placed before the charge-specific policy entry.
     */
    private final FAQResponse hotelDateChangeFaq = new FAQResponse(null,
            "I want to change date/ reschedule my stay",
            "Date change is not possible for any hotel booking. You need to cancel the previous booking and book again. Still, you can send us an email along with the details at hotel@tripnest.example and we will check with the hoteliers to see if we can accommodate your request", null, null
    );
    private final FAQResponse hotelPriceFaq = new FAQResponse(null,
            "Why is the hotel/resort too expensive?",
            "We always try to provide the best rate available. The discount is given on the rack rate provided by the hoteliers. We are providing additional discounts with partner cards which is the best available rate as you can see on our platform. If you are getting a lower rate provided directly from the hotel/resort, that is solely given at the hotelier's discretion. We appreciate your feedback and will try to get lower rates from our hotel partners for you. ", null, null
    );
    private final FAQResponse hotelOccupancyFaq = new FAQResponse(null,
            "Why can’t I select room for 2 adults & 2 children?",
            "According to most hotel policies in Bangladesh, the rooms are for 2 adults and 1 child. So, we recommend you to book by selecting 2 Adults & 1 Child. For your other child, you can take an extra bed for extra charges as per the hotel’s policy", null, null
    );
    /**
     * Tour cancellation entry at index 1 of both tour lists; its question text is the same as the
     * hotel cancellation question, but the two are separate objects.
     */
    private final FAQResponse tourCancelFaq = new FAQResponse(null,
            "I want to cancel my booking",
            "To Cancel a booking, go to ‘My booking’ > ’Cancel’ and confirm the cancellation. Cancellation fee may apply depending on the property and the time of cancellation. Please check the given policy under each tour before booking", null, null
    );
    /**
     * Convenience variant of the tour refund entry; it sits at index 2 and is the only entry that
     * differs between the tour lists.
     */
    private final FAQResponse tourRefundConvenienceFaq = new FAQResponse(null,
            "When will I get my refund?",
            "Refund will be initiated (if applicable) after a successful cancellation and may take up to 3 working days to be completed.\n" +
                    "-For EMI transaction, EMI charge will be deducted from the payable amount in case of refund\n" +
                    "*Convenience charge is charged by the service provider & it is non-refundable. Booking for black-out dates are not cancellable or refundable.", null, null
    );
    /**
     * Merchant variant of the tour refund entry, placed at the same index 2 position.
     */
    private final FAQResponse tourRefundMerchantFaq = new FAQResponse(null,
            "When will I get my refund?",
            "Refund will be initiated (if applicable) after a successful cancellation and may take up to 3 working days to be completed.\n" +
                    "-For EMI transaction, EMI charge will be deducted from the payable amount in case of refund\n" +
                    "*Merchant charge is charged by the service provider & it is non-refundable. Booking for black-out dates are not cancellable or refundable.", null, null
    );
    /**
     * Bus cancellation entry shared by both bus lists at index 1.
     */
    private final FAQResponse ticketCancelFaq = new FAQResponse(null,
            "I want to cancel my booking",
            "To cancel a ticket, go to ‘My booking’ > ’Cancel’ and confirm the cancellation.\n" +
                    "Additional charges might be applicable in case of cancellation which will depend on the nature of the cancel request.", null, null
    );
    /**
     * Convenience-charge refund entry used only by the bus convenience list at index 2.
     */
    private final FAQResponse refundConvenienceFaq = new FAQResponse(null,
            "What is the refund policy?",
            "*Refund will be initiated (if applicable) after a successful cancellation and may take up to 3 working days to be completed.\n" +
                    "*Convenience charge is charged by the service provider & it is non-refundable", null, null
    );
    /**
     * Merchant-charge refund entry used only by the bus merchant list at index 2.
     */
    private final FAQResponse refundMerchantFaq = new FAQResponse(null,
            "What is the refund policy?",
            "*Refund will be initiated (if applicable) after a successful cancellation and may take up to 3 working days to be completed.\n" +
                    "*Merchant charge is charged by the service provider & it is non-refundable", null, null
    );
    /**
     * Bus routes entry at index 3 of both bus lists.
     */
    private final FAQResponse busRoutesFaq = new FAQResponse(null,
            "What are the available routes?",
            "Right now we are covering 60 districts across Bangladesh. However, the bus availability depends upon the bus operators. If operators allocate a bus to our platform for your selected date, you will definitely get that bus on our platform.", null, null
    );
    /**
     * Final bus entry (index 4), shared by both bus lists.
     */
    private final FAQResponse busCancelFaq = new FAQResponse(null,
            "I had booked 4 bus tickets. I want to cancel two of the tickets and keep the rest. What is the procedure?",
            "Kindly attach your ticket and send a mail at bus@tripnest.example along with the details of your request", null, null
    );
    /**
     * General list for the convenience-charge case; it is final and assigned in the constructor,
     * and its getter returns this same instance each time, so changes a caller makes to it persist
     * in the view model.
     */
    private final ArrayList<FAQResponse> convenienceFaqs;
    /**
     * General list for the merchant-charge case; the same ownership rules apply as for the
     * convenience list.
     */
    private final ArrayList<FAQResponse> merchantFaqs;
    /**
     * Loan entries built once as a single mutable list of fifteen items; unlike the product lists,
     * it has no convenience and merchant variants. The getter returns this instance itself, not a
     * copy.
     */
    private final ArrayList<FAQResponse> loanFaqs = CollectionsKt.arrayListOf(new FAQResponse[]{
            new FAQResponse(null,
                    "What is travel loan?",
                    "To make the vacation planning more flexible, TripNest along with the leading NBFI of Bangladesh, IPDC Finance jointly launched “Travel Loan” for the first time ever in Bangladesh. You can book flight, hotel and tour packages with this loan without even using a credit card. Only by being a salaried person, you can easily get up to BDT 200,000 of Travel Loan. You can even get easy installment for up to 18 months and avail with 0% interest for up to 6 months.", null, null
            ),
            new FAQResponse(null,
                    "What are the eligibility criteria? ",
                    "Must have a valid NID.\n" +
                            "Must be a salaried person.\n" +
                            "Monthly net salary must be BDT 30,000 or more.\n" +
                            "Must have a valid salary account.", null, null
            ),
            new FAQResponse(null,
                    "How can I apply?",
                    "If you are a salaried person, you can easily apply for travel loan. You just need to browse www.tripnest.example/travelloan and submit only 4 documents:\n" +
                            "Your National ID\n" +
                            "Your Office ID or Business Card\n" +
                            "Your Pay Slip or Salary Certificate\n" +
                            "Your Passport size photo\n" +
                            "Once you submit, it will take only 3 working days to get the approval. You will be notified directly through your email and we will communicate with you as well. Our corporate team will schedule a meeting with you at your convenient place and time to assist you on your purchase.", null, null
            ),
            new FAQResponse(null,
                    "What happens if my loan request gets approved?",
                    "Once the travel loan gets approved our corporate team will schedule a meeting with you at your convenient place and time to assist you on your purchase. You can purchase flights, hotel and tour packages with this loan. You can even purchase multiple times within 3 months from the issuance date.", null, null
            ),
            new FAQResponse(null,
                    "Can I avail promotional offers and Travel Loan at a time?",
                    "Travel Loan itself is an offer. Only one offer can be availed at a time. Your purchase will be done manually with the assistance of our dedicated corporate team.", null, null
            ),
            new FAQResponse(null,
                    "How long will it take to approve the loan?",
                    "If applied correctly, it takes a maximum three working days to get the loan approved.", null, null
            ),
            new FAQResponse(null,
                    "Is it EMI ?",
                    "Yes, this is like EMI. However, you will not be needing a Credit Card. For TripNest Products, you can now avail travel loans and pay later in EMIs.", null, null
            ),
            new FAQResponse(null,
                    "Is a down payment facility available?",
                    "Yes. For each purchase, customers must make a down-payment to TripNest. Down-payment will be determined by IPDC Finance. However, you may choose to make a higher payment than the Down-payment decided by IPDC Finance. Down-payment must be made at the time of availing the product. Down-payment may vary based on customer profile, EMI tenure etc.", null, null
            ),
            new FAQResponse(null,
                    "Do I have to make a down payment if I don’t purchase anything?",
                    "Down-payment is only to be made at the time of purchasing. You need not make any Down-payment for loan application unless you make any transaction.", null, null
            ),
            new FAQResponse(null,
                    "How long will the Travel Loan be valid ?",
                    "The Travel Loan will be valid for 3 months from the approval date.", null, null
            ),
            new FAQResponse(null,
                    "What is the process of repayment ?",
                    "Your payment due date is the 10th day of each month. You can give an auto debit instruction from a valid bank account of yours where IPDC will deduct your dues each month or you can make monthly bKash payment to IPDC.", null, null
            ),
            new FAQResponse(null,
                    "Is there any hidden charge ?",
                    "No. There is no hidden charge. There is no processing fee or CIB fee.", null, null
            ),
            new FAQResponse(null,
                    "Is there any penalty if I miss the payment deadline?",
                    "Yes. You will be charged 2% per annum on daily basis on the due amount as late payment fee.", null, null
            ),
            new FAQResponse(null,
                    "Why is my credit limit less than the amount I have applied for ?",
                    "Your credit limit depends on many factors i.e. your monthly salary, your profession, other loans you have taken, your repayment behavior. Based on these factors, IPDC finance will set your limit for travel loan.", null, null
            ),
            new FAQResponse(null,
                    "Why was my loan request rejected ?",
                    "Loan request can be rejected for many reasons. Most common reasons are:\n" +
                            "Doesn't meet Eligibility Criteria: You must meet the eligibility criteria.\n" +
                            "Bad credit: IPDC will look at your borrowing history, when you apply for a loan. A solid history of borrowing and repaying loans is required to get the loan approved. You might have defaulted on loans in the past.\n" +
                            "Not enough income: IPDC Finance wants to see that you’re able to make the monthly payments before they approve your loan. There is an assessment, how much you earn each month to how much you spend on debt repayment. If it doesn’t look like you’ll be able to afford the new debt, they might reject your application.", null, null
            )
    });
    /**
     * Starts as null; the class only stores this value through its setter and returns it through
     * its getter.
     */
    private String searchQuery;

    /**
     * Builds the general entries as locals, so each FAQResponse exists only once. The same about,
     * EMI and location objects are then placed in both general lists.
     */
    public FaqViewModel() {
        // About entry shared by both general lists at index 0.
        FAQResponse aboutFaq = new FAQResponse(null,
                "What is TripNest?/ What services do you provide?",
                "TripNest, one of the very first online travel aggregators (OTA) of Bangladesh, is leading and revolutionizing this industry. We provide various services like flights, hotel bookings, tour packages, bus bookings, visa, and many more!", null, null
        );
        FAQResponse emiFaq = new FAQResponse(null,
                "Do you have EMI?",
                "Yes! Along with exciting offers with cards and mobile payments, we also have EMI facility on purchase over 5,000/= BDT", null, null
        );
        FAQResponse locationFaq = new FAQResponse(null,
                "Where are you located?",
                "You're cordially invited to visit our office. Here's our operational address:\nTripNest Limited: House 12, Road No. 3, Sample Area, Dhaka 1000.\nOur Visiting Hour is from 10 AM to 6 PM (Sun-Thu).", null, null
        );
        // Convenience-charge explanation; it goes only into the convenience general list, at index
        // 3.
        FAQResponse convenienceChargeFaq = new FAQResponse(null,
                "What is Convenience Charge?",
                "As we are an aggregator and provide travel related services of other suppliers, we do charge a nominal fee to cover the cost of our service offerings over any of the products. This nominal fee is the convenience charge and it is non-refundable. \nConvenience charge is a nominal and non-refundable fee charged by the suppliers.", null, null
        );
        // Merchant-charge explanation; it is the only entry of the merchant general list that
        // differs from the convenience list, at index 3.
        FAQResponse merchantChargeFaq = new FAQResponse(null,
                "What is Merchant Charge?",
                "As we are an aggregator and provide travel related services of other suppliers, we do charge a nominal fee to cover the cost of our service offerings over any of the products. This nominal fee is the Merchant charge and it is non-refundable. \nMerchant charge is a nominal and non-refundable fee charged by the suppliers.", null, null
        );
        // Both general lists share the same first entries and differ only in the charge explanation.
        this.convenienceFaqs = CollectionsKt.arrayListOf(new FAQResponse[]{aboutFaq, emiFaq, locationFaq, convenienceChargeFaq});
        // The merchant list is built from the same local instances as the line above, so indices 0
        // to 2 refer to identical objects in both lists.
        this.merchantFaqs = CollectionsKt.arrayListOf(new FAQResponse[]{aboutFaq, emiFaq, locationFaq, merchantChargeFaq});
    }

    /**
     * Creates a new entry on every call, and the support phone is read at call time. Its question
     * and answer text are the same as those of bookingConfirmationFaq. The bus lists use this
     * method.
     */
    public static FAQResponse emailConfirmationFaq() {
        return new FAQResponse(null,
                "I did not receive booking confirmation",
                "Kindly check your all/spam/junk mail folder. If you still didn't get it let us know on our hotline " + FunctionExtensionsKt.getSupportPhone(null) + " (10AM-10PM) or live chat so that we can help you with it", null, null
        );
    }

    /**
     * Flight-list factory. Its answer text is the same template as the other confirmation
     * factories; only the question differs. The phone number is looked up on each call.
     */
    public static FAQResponse ticketDeliveryFaq() {
        return new FAQResponse(null,
                "I did not receive ticket after booking?",
                "Kindly check your all/spam/junk mail folder. If you still didn't get it let us know on our hotline " + FunctionExtensionsKt.getSupportPhone(null) + " (10AM-10PM) or live chat so that we can help you with it", null, null
        );
    }

    /**
     * Hotel-list factory. Like the others, it returns a fresh object per call, so two hotel lists
     * built separately do not share this entry.
     */
    public static FAQResponse hotelConfirmationFaq() {
        return new FAQResponse(null,
                "I did not receive my booking confirmation?",
                "Kindly check your all/spam/junk mail folder. If you still didn't get it let us know on our hotline " + FunctionExtensionsKt.getSupportPhone(null) + " (10AM-10PM) or live chat so that we can help you with it", null, null
        );
    }

    /**
     * Tour-list factory; its output has the same text as emailConfirmationFaq, but it is kept as a
     * separate method.
     */
    public static FAQResponse bookingConfirmationFaq() {
        return new FAQResponse(null,
                "I did not receive booking confirmation",
                "Kindly check your all/spam/junk mail folder. If you still didn't get it let us know on our hotline " + FunctionExtensionsKt.getSupportPhone(null) + " (10AM-10PM) or live chat so that we can help you with it", null, null
        );
    }

    /**
     * Last entry of both tour lists. It is built per call like the confirmation factories, because
     * its answer also embeds the support phone.
     */
    public static FAQResponse customTourFaq() {
        return new FAQResponse(null,
                "I want a customized tour package",
                "Kindly reach us on our hotline " + FunctionExtensionsKt.getSupportPhone(null) + " (10AM-10PM) or live chat", null, null
        );
    }

    /**
     * Returns a new list on each call with eight entries, in this order: delivery, date change,
     * cancel, convenience refund, fare increase, missed flight, high fare, other requests. Only
     * the delivery entry is a new object; the rest are shared fields.
     */
    public final ArrayList<FAQResponse> flightConvenienceFaqs() {
        return CollectionsKt.arrayListOf(new FAQResponse[]{ticketDeliveryFaq(), this.flightChangeDateFaq, this.flightCancelFaq, this.flightRefundConvenienceFaq, this.fareIncreasedFaq, this.missedFlightFaq, this.highFareFaq, this.otherRequestFaq});
    }

    /**
     * Same order and length as the convenience flight list; only index 3 differs, holding the
     * merchant refund entry.
     */
    public final ArrayList<FAQResponse> flightMerchantFaqs() {
        return CollectionsKt.arrayListOf(new FAQResponse[]{ticketDeliveryFaq(), this.flightChangeDateFaq, this.flightCancelFaq, this.flightRefundMerchantFaq, this.fareIncreasedFaq, this.missedFlightFaq, this.highFareFaq, this.otherRequestFaq});
    }

    /**
     * New six-entry hotel list: confirmation, cancel, date change, convenience policy, price and
     * occupancy. The confirmation entry is newly created on each call.
     */
    public final ArrayList<FAQResponse> hotelConvenienceFaqs() {
        return CollectionsKt.arrayListOf(new FAQResponse[]{hotelConfirmationFaq(), this.hotelCancelFaq, this.hotelDateChangeFaq, this.hotelCancelConvenienceFaq, this.hotelPriceFaq, this.hotelOccupancyFaq});
    }

    /**
     * Mirrors the hotel convenience list, with the merchant policy at index 3.
     */
    public final ArrayList<FAQResponse> hotelMerchantFaqs() {
        return CollectionsKt.arrayListOf(new FAQResponse[]{hotelConfirmationFaq(), this.hotelCancelFaq, this.hotelDateChangeFaq, this.hotelCancelMerchantFaq, this.hotelPriceFaq, this.hotelOccupancyFaq});
    }

    /**
     * New four-entry tour list. Both ends come from static factories, and the middle two are
     * shared fields with the convenience refund at index 2.
     */
    public final ArrayList<FAQResponse> tourConvenienceFaqs() {
        return CollectionsKt.arrayListOf(new FAQResponse[]{bookingConfirmationFaq(), this.tourCancelFaq, this.tourRefundConvenienceFaq, customTourFaq()});
    }

    /**
     * Same layout as the tour convenience list, with the merchant refund at index 2.
     */
    public final ArrayList<FAQResponse> tourMerchantFaqs() {
        return CollectionsKt.arrayListOf(new FAQResponse[]{bookingConfirmationFaq(), this.tourCancelFaq, this.tourRefundMerchantFaq, customTourFaq()});
    }

    /**
     * New five-entry bus list: email confirmation, cancel, convenience refund, routes and the
     * partial-cancellation entry.
     */
    public final ArrayList<FAQResponse> busConvenienceFaqs() {
        return CollectionsKt.arrayListOf(new FAQResponse[]{emailConfirmationFaq(), this.ticketCancelFaq, this.refundConvenienceFaq, this.busRoutesFaq, this.busCancelFaq});
    }

    /**
     * Same layout as the bus convenience list, with the merchant refund entry at index 2.
     */
    public final ArrayList<FAQResponse> busMerchantFaqs() {
        return CollectionsKt.arrayListOf(new FAQResponse[]{emailConfirmationFaq(), this.ticketCancelFaq, this.refundMerchantFaq, this.busRoutesFaq, this.busCancelFaq});
    }

    /**
     * Returns the field itself rather than a new list. This differs from the per-product methods,
     * which build a new list on each call.
     */
    public final ArrayList<FAQResponse> getConvenienceFaqs() {
        return this.convenienceFaqs;
    }

    /**
     * Returns the stored merchant general list instance; modifications by the caller are visible
     * to later calls.
     */
    public final ArrayList<FAQResponse> getMerchantFaqs() {
        return this.merchantFaqs;
    }

    /**
     * Returns the single loan list created at construction.
     */
    public final ArrayList<FAQResponse> getLoanFaqs() {
        return this.loanFaqs;
    }

    /**
     * May return null if setSearchQuery has not been called, or if it was called with null.
     */
    public final String getSearchQuery() {
        return this.searchQuery;
    }

    /**
     * Stores the value as given, without trimming, validation or null checks.
     */
    public final void setSearchQuery(String str) {
        this.searchQuery = str;
    }

    /**
     * Returns the four category labels in declaration order.
     */
    public final List<String> getCategories() {
        return this.categories;
    }
}
