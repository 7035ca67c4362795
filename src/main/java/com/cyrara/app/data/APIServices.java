/*
 * Declares the Retrofit contract for the app's backend: each annotated method stands for one HTTP
 * call, and its relative path resolves against the base URL of the Retrofit instance that creates
 * the proxy. The trailing Continuation makes Retrofit treat each method as a Kotlin suspend
 * function that hands back the raw Response, so callers check the status themselves. Most calls
 * take the Authorization value as a plain argument, and Retrofit leaves that header off when the
 * argument is null. A few default methods fill in a fixed page size, the platform label, or the
 * region and currency read from PrefManager, and then call the annotated methods on the same
 * proxy. Several endpoints are bound more than once with different body or response types, so the
 * declared type, not the path, decides how JSON is written and parsed.
 */
package com.cyrara.app.data;

import com.cyrara.app.data.models.bodies.addon.TripAddSearchBody;
import com.cyrara.app.data.models.bodies.auth.Admin2FAOTPBody;
import com.cyrara.app.data.models.bodies.auth.FirebaseTokenBody;
import com.cyrara.app.data.models.bodies.auth.OTPCodeBody;
import com.cyrara.app.data.models.bodies.auth.OTPInfo;
import com.cyrara.app.data.models.bodies.auth.SignupBody;
import com.cyrara.app.data.models.bodies.auth.SocialAuthBody;
import com.cyrara.app.data.models.bodies.bus.BusBookingBody;
import com.cyrara.app.data.models.bodies.bus.BusCartBody;
import com.cyrara.app.data.models.bodies.bus.BusFilterBody;
import com.cyrara.app.data.models.bodies.bus.BusSearchBody;
import com.cyrara.app.data.models.bodies.flight.CouponCheckBody;
import com.cyrara.app.data.models.bodies.flight.CrossSellBody;
import com.cyrara.app.data.models.bodies.flight.DiscountListBody;
import com.cyrara.app.data.models.bodies.flight.FlightFilterBody;
import com.cyrara.app.data.models.bodies.flight.FlightPriceCheckBody;
import com.cyrara.app.data.models.bodies.flight.RewardCouponSendOtpBody;
import com.cyrara.app.data.models.bodies.flight.RewardCouponVerifyOtpBody;
import com.cyrara.app.data.models.bodies.flight.SearchParams;
import com.cyrara.app.data.models.bodies.flight.SendFlightTicketingMailBody;
import com.cyrara.app.data.models.bodies.hotel.HotelBookingBody;
import com.cyrara.app.data.models.bodies.hotel.HotelDetailRequestBody;
import com.cyrara.app.data.models.bodies.hotel.HotelFilterBody;
import com.cyrara.app.data.models.bodies.hotel.HotelLocationSearchBody;
import com.cyrara.app.data.models.bodies.hotel.HotelPriceCheckBody;
import com.cyrara.app.data.models.bodies.hotel.HotelSingleSearchBody;
import com.cyrara.app.data.models.bodies.hotel.WishlistBody;
import com.cyrara.app.data.models.bodies.login.ChangePasswordBody;
import com.cyrara.app.data.models.bodies.login.LoginBody;
import com.cyrara.app.data.models.bodies.loyalty_program.RedeemPointBody;
import com.cyrara.app.data.models.bodies.my_bookings.BusCancelBody;
import com.cyrara.app.data.models.bodies.my_bookings.HotelBookingInfoChangeBody;
import com.cyrara.app.data.models.bodies.my_bookings.HotelCancelBody;
import com.cyrara.app.data.models.bodies.payment.BankTransferTransactionBody;
import com.cyrara.app.data.models.bodies.payment.BinBody;
import com.cyrara.app.data.models.bodies.payment.BkashTransactionBody;
import com.cyrara.app.data.models.bodies.payment.BookingConfirmationBody;
import com.cyrara.app.data.models.bodies.payment.EmiTransactionBody;
import com.cyrara.app.data.models.bodies.payment.PICBookingBody;
import com.cyrara.app.data.models.bodies.payment.TransactionBody;
import com.cyrara.app.data.models.bodies.payment.TrxValidationBody;
import com.cyrara.app.data.models.bodies.payment.UpdateInvoiceBody;
import com.cyrara.app.data.models.bodies.payment.UserJourneyRatingBody;
import com.cyrara.app.data.models.bodies.user_profile.AccountDetailsUpdateBody;
import com.cyrara.app.data.models.bodies.user_profile.EmergencyContactBody;
import com.cyrara.app.data.models.bodies.user_profile.TravelerInfoUpdateBody;
import com.cyrara.app.data.models.responses.APPUpDateResponse;
import com.cyrara.app.data.models.responses.AddOnInsuranceResponse;
import com.cyrara.app.data.models.responses.AddOnLostBaggageProtectionResponse;
import com.cyrara.app.data.models.responses.AddToHotelWishlistResponse;
import com.cyrara.app.data.models.responses.Admin2FAOTPResponse;
import com.cyrara.app.data.models.responses.AdvertResponse;
import com.cyrara.app.data.models.responses.AirportResponse;
import com.cyrara.app.data.models.responses.AllHotelWishlistResponse;
import com.cyrara.app.data.models.responses.AppServiceResponseResult;
import com.cyrara.app.data.models.responses.BinValidationResponse;
import com.cyrara.app.data.models.responses.BookingConfirmationResponse;
import com.cyrara.app.data.models.responses.BookingDetailByIdResponse;
import com.cyrara.app.data.models.responses.BookingInvoiceDetailByIdResponse;
import com.cyrara.app.data.models.responses.BusBookingDetailByIdResponse;
import com.cyrara.app.data.models.responses.BusBookingResponse;
import com.cyrara.app.data.models.responses.BusCancelResponse;
import com.cyrara.app.data.models.responses.BusCartResponse;
import com.cyrara.app.data.models.responses.BusFilterResponse;
import com.cyrara.app.data.models.responses.BusSearchResponse;
import com.cyrara.app.data.models.responses.BusVoucherDownloadResponse;
import com.cyrara.app.data.models.responses.CheckHotelSearchWishlistResponse;
import com.cyrara.app.data.models.responses.CoachDetailResponse;
import com.cyrara.app.data.models.responses.ConvenienceChargeBeforePaymentResponse;
import com.cyrara.app.data.models.responses.ConvenienceChargeResponse;
import com.cyrara.app.data.models.responses.CouponCodeResponse;
import com.cyrara.app.data.models.responses.CurrencyConversionResponse;
import com.cyrara.app.data.models.responses.DefaultHotelFilterResponse;
import com.cyrara.app.data.models.responses.DiscountListResponse;
import com.cyrara.app.data.models.responses.DynamicPaymentGatewayResponse;
import com.cyrara.app.data.models.responses.EmiOptionResponse;
import com.cyrara.app.data.models.responses.FlightBookingResponse;
import com.cyrara.app.data.models.responses.FlightCheckPriceResponse;
import com.cyrara.app.data.models.responses.FlightPaymentDetailsResponse;
import com.cyrara.app.data.models.responses.FlightSearchResponse;
import com.cyrara.app.data.models.responses.FlightTicketDownloadResponse;
import com.cyrara.app.data.models.responses.HomeFeatureImageResponse;
import com.cyrara.app.data.models.responses.HotelBookingChangeResponse;
import com.cyrara.app.data.models.responses.HotelBookingDetailByIdResponse;
import com.cyrara.app.data.models.responses.HotelBookingDetailsResponse;
import com.cyrara.app.data.models.responses.HotelBookingResponse;
import com.cyrara.app.data.models.responses.HotelCancelResponse;
import com.cyrara.app.data.models.responses.HotelCheckPriceResponse;
import com.cyrara.app.data.models.responses.HotelDetailResponse;
import com.cyrara.app.data.models.responses.HotelDropdownResponse;
import com.cyrara.app.data.models.responses.HotelGuestReviewResponse;
import com.cyrara.app.data.models.responses.HotelPaymentDetailsResponse;
import com.cyrara.app.data.models.responses.HotelSearchResponse;
import com.cyrara.app.data.models.responses.HotelVoucherDownloadResponse;
import com.cyrara.app.data.models.responses.HotelWishlistDeleteResponse;
import com.cyrara.app.data.models.responses.ImageUploadResponse;
import com.cyrara.app.data.models.responses.InboxNotificationResponse;
import com.cyrara.app.data.models.responses.InboxUrlResponse;
import com.cyrara.app.data.models.responses.InvoiceDownloadResponse;
import com.cyrara.app.data.models.responses.Login2FAResponse;
import com.cyrara.app.data.models.responses.LoyaltyBalanceCheckResponse;
import com.cyrara.app.data.models.responses.LoyaltyCouponTemplatesResponse;
import com.cyrara.app.data.models.responses.LoyaltyHistoryResponse;
import com.cyrara.app.data.models.responses.LoyaltyRedeemPointResponse;
import com.cyrara.app.data.models.responses.LoyaltyTierSettingsResponse;
import com.cyrara.app.data.models.responses.LoyaltyTireSettingResponse;
import com.cyrara.app.data.models.responses.MakeQuoteResponse;
import com.cyrara.app.data.models.responses.MyBookingListSearchResponse;
import com.cyrara.app.data.models.responses.NationalityResponse;
import com.cyrara.app.data.models.responses.OTPCodeResponse;
import com.cyrara.app.data.models.responses.OfferListByIdResponse;
import com.cyrara.app.data.models.responses.OfferListResponse;
import com.cyrara.app.data.models.responses.PICPaymentResponse;
import com.cyrara.app.data.models.responses.PasswordChangeResponse;
import com.cyrara.app.data.models.responses.PasswordResetResponse;
import com.cyrara.app.data.models.responses.PayInCashAreaResponse;
import com.cyrara.app.data.models.responses.PayInCashHolidayResponse;
import com.cyrara.app.data.models.responses.PtrConfirmRejectResponse;
import com.cyrara.app.data.models.responses.PtrServiceResponse;
import com.cyrara.app.data.models.responses.PtrStatusResponse;
import com.cyrara.app.data.models.responses.RewardCouponSendOtpResponse;
import com.cyrara.app.data.models.responses.RewardCouponVerifyOtpResponse;
import com.cyrara.app.data.models.responses.SavedTravelerResponse;
import com.cyrara.app.data.models.responses.SavedTravelerResponseProfile;
import com.cyrara.app.data.models.responses.SendOTPResponse;
import com.cyrara.app.data.models.responses.SingleHotelResponse;
import com.cyrara.app.data.models.responses.SocialAuthResponse;
import com.cyrara.app.data.models.responses.SpecialOfferByIdResponse;
import com.cyrara.app.data.models.responses.SpecialOfferListResponse;
import com.cyrara.app.data.models.responses.StationResponse;
import com.cyrara.app.data.models.responses.TourBookingDetailByIdResponse;
import com.cyrara.app.data.models.responses.TransactionDetailByIdResponse;
import com.cyrara.app.data.models.responses.TransactionResponse;
import com.cyrara.app.data.models.responses.TravelerResponse;
import com.cyrara.app.data.models.responses.TripAddAddonsSearchResponse;
import com.cyrara.app.data.models.responses.TrxValidationResponse;
import com.cyrara.app.data.models.responses.UpdateInvoiceResponse;
import com.cyrara.app.data.models.responses.UserJourneyRatingResponse;
import com.cyrara.app.data.models.responses.auth.IPCountryResponse;
import com.cyrara.app.data.models.responses.auth.SignupResponse;
import com.cyrara.app.data.models.responses.booking.MakeQuoteBody;
import com.cyrara.app.data.models.responses.booking.PtrConfirmBody;
import com.cyrara.app.data.models.responses.booking.PtrStatusBody;
import com.cyrara.app.data.models.responses.flight.PaxItem;
import com.cyrara.app.data.models.responses.hotel.HotelLocationMeiliSearchResponse;
import com.cyrara.app.data.models.responses.user_profile.UserAccountResult;

import java.util.Map;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Retrofit generates the implementation at runtime, so none of these methods has a body except the
 * default helpers. Methods return Object because the suspend result comes back through the
 * Continuation. A non-2xx reply still arrives as a Response, so callers must check isSuccessful()
 * and read errorBody() themselves; network and conversion failures are thrown instead.
 */
public interface APIServices {
    /*
    LOYALTY
     *///Loyality points
    @GET("loyalty_program/user/balance_check/")
    Object getLoyaltyBalance(@Header("Authorization") String token,
                             Continuation<? super Response<LoyaltyBalanceCheckResponse>> continuation
    );

    /**
     * Sends no Authorization header, so the token registration does not depend on a login session.
     * The reply is parsed into FirebaseTokenBody, the same class used for the request, so the
     * server's echo must match that shape.
     */
    @POST("account_management/fcm_access_token/set_fcm_token/")
    Object setFcmToken(
            @Body FirebaseTokenBody firebaseTokenBody,
            Continuation<? super Response<FirebaseTokenBody>> continuation
    );


    //loyalty coupon templates
    @GET("loyalty_program/user/coupon_templates/")
    Object getLoyaltyCouponTemplates(
            @Header("Authorization") String token,
            Continuation<? super Response<LoyaltyCouponTemplatesResponse>> continuation
    );

    //get loyalty reward history
    @GET("loyalty_program/user/reward_history/")
    Object getLoyaltyHistory(
            @Header("Authorization") String token,
            @Query("limit") int limit,
            @Query("offset") int offset,
            Continuation<? super Response<LoyaltyHistoryResponse>> continuation
    );

    @GET("loyalty_program/user/tier_settings/")
    Object getLoyaltyTierSettings(
            @Header("Authorization") String token,
            @Query("currency") String currency,
            Continuation<? super Response<LoyaltyTierSettingsResponse>> continuation
    );

    //tier settings without an auth header
    @GET("loyalty_program/user/tier_settings/")
    Object getLoyaltyTireSetting(
            @Query("currency") String currency,
            Continuation<? super Response<LoyaltyTireSettingResponse>> continuation
    );


    //loyalty redeem points
    @POST("loyalty_program/user/redeem_point/")
    Object redeemLoyaltyPoints(
            @Header("Authorization") String token,
            @Body RedeemPointBody redeemPointBody,
            Continuation<? super Response<LoyaltyRedeemPointResponse>> continuation
    );
//INBOX API

    @GET("account_management/get_support_inbox/")
    Object getSupportInbox(
            Continuation<? super Response<InboxUrlResponse>> continuation
    );

    //FLIGHT API

    @GET("flight/services/")
    Object getFlightServices(
            @Query("limit") int limit,
            @Query("offset") int offset, Continuation<? super Response<AppServiceResponseResult>> cont
    );

    /**
     * Default helper that runs in the caller and then delegates to the annotated getFlightServices
     * on the same proxy, so it uses the same base URL, converters and interceptors as a direct
     * call.
     */
    default Object getDefaultFlightServices(
            Continuation<? super Response<AppServiceResponseResult>> cont
    ) {
        // Asks for the first page: limit 20 and offset 0 skip nothing and return at most 20
        // services. The next page would be getFlightServices(20, 20, cont). Both are primitive
        // ints, so they are always present in the query string.
        return getFlightServices(20, 0, cont);
    }

    /*
FLIGHT SEARCH
 */
    @POST("flight/search/")
    Object searchFlightsV1(
            @Body SearchParams searchParams,
            @Header("Authorization") String token,
            Continuation<? super Response<FlightSearchResponse>> continuation
    );


    /**
     * Takes the same SearchParams body and parses into the same FlightSearchResponse as
     * searchFlightsV1, so switching versions needs no model change. The v2.0 results route below
     * also lives under flight/v2.0/search/ and takes a search id in its path.
     */
    @POST("flight/v2.0/search/")
    Object searchFlightsV2(
            @Body SearchParams searchParams,
            @Header("Authorization") String token,
            Continuation<? super Response<FlightSearchResponse>> continuation
    );


    /*
FLIGHT SEARCH RESULTS
 */
    @GET("flight/v2.0/search/{search_id}/")
    Object getFlightSearchResults(
            @Header("Authorization") String token,
            @Path("search_id") String searchId,
            Continuation<? super Response<FlightSearchResponse>> continuation
    );


    /**
     * booking_id is placed in the middle of the path. Retrofit throws IllegalArgumentException
     * before sending anything if the value is null, so callers must hold a booking id first.
     */
    @GET("flight/booking/{booking_id}/ptr_service/")
    Object getPtrService(
            @Header("Authorization") String token,
            @Path("booking_id") String bookingId,
            Continuation<? super Response<PtrServiceResponse>> continuation
    );


    /*
    FLIGHT CHECK PRICE
     */
    @POST("flight/check_price/")
    Object checkFlightPrice(
            @Body FlightPriceCheckBody checkPriceBody,
            @Header("Authorization") String token,
            Continuation<? super Response<FlightCheckPriceResponse>> continuation
    );

    /*
    INSURANCE PRICE
     */
    @GET("add_on/insurance_price/")
    Object getInsurancePrice(
            @Header("Authorization") String token,
            @Query("destination_type") String destinationType,
            @Query("pax_count") int paxCount,
            @Query("product_type") String productType,
            Continuation<? super Response<AddOnInsuranceResponse>> continuation
    );

    /*
    FLIGHT FILTER
     */
    @POST("flight/filter/")
    Object filterFlights(
            @Body FlightFilterBody filterBody,
            @Header("Authorization") String token,
            Continuation<? super Response<FlightSearchResponse>> continuation
    );
    /*
    FLIGHT MAKE A QUOTE
     */

    @POST("flight/ptr/make_quote/")
    Object makeFlightQuote(@Header("Authorization") String token,
                           @Body MakeQuoteBody bodyParams,
                           Continuation<? super Response<MakeQuoteResponse>> continuation);

    /*
    FLIGHT ptr approve and reject
    */
    @POST("flight/ptr/confirm_ptr/")
    Object confirmPtr(
            @Header("Authorization") String token,
            @Body PtrConfirmBody bodyParams,
            Continuation<? super Response<PtrConfirmRejectResponse>> continuation
    );

    /**
     * Takes the same PtrConfirmBody and returns the same PtrConfirmRejectResponse as confirmPtr.
     * Only the path separates rejecting from confirming, so a caller that swaps the two methods
     * still compiles but hits the other action.
     */
    @POST("flight/ptr/reject/")
    Object rejectPtr(
            @Header("Authorization") String token,
            @Body PtrConfirmBody bodyParams,
            Continuation<? super Response<PtrConfirmRejectResponse>> continuation
    );

    /**
     * Status is read with a POST that carries a PtrStatusBody, not with a GET, so the lookup keys
     * travel in the JSON body rather than the URL.
     */
    @POST("flight/ptr_status/")
    Object getPtrStatus(
            @Header("Authorization") String token,
            @Body PtrStatusBody ptrStatusBody,
            Continuation<? super Response<PtrStatusResponse>> continuation
    );
    /*
    FLIGHT BOOKING
     */

    @POST("flight/booking/")
    Object bookFlight(@Header("Authorization") String token,
                      @Body RequestBody intendedCostingRequestBody,
                      Continuation<? super Response<FlightBookingResponse>> continuation);

    /*
    PAYMENT API
     */

    @POST("business_rules/validate_bin/")
    Object validateBin(
            @Header("Authorization") String token,
            @Body BinBody binBody,
            Continuation<? super Response<BinValidationResponse>> continuation
    );
    /**
     * Each argument becomes one query parameter in the order declared here, and Retrofit omits any
     * that are null. Calling with only product set therefore sends just product=… to the server.
     * The default helper below fills platform and region for the usual case.
     */
    @GET("business_rules/product_surcharge/")
    Object getConvenienceCharge(
            @Header("Authorization") String token,
            @Query("product") String product,
            @Query("product_type") String productType,
            @Query("platform_type") String platform,
            @Query("region") String region,
            Continuation<? super Response<ConvenienceChargeBeforePaymentResponse>> continuation
    );
    /**
     * Helper for the common case: the caller supplies token, product and product type, and the
     * platform and region are filled in. The values are read each time it is called, so a region
     * change in preferences applies on the next request.
     */
    default Object getDefaultConvenienceCharge(
            String token,
            String product,
            String productType,
            Continuation<? super Response<ConvenienceChargeBeforePaymentResponse>> continuation
    ) {
        // Passes the fixed platform label "ANDROID" and the region string taken from
        // PrefManager.INSTANCE.getRegion() at call time, in the parameter order
        // getConvenienceCharge declares: token, product, productType, platform, region.
        return getConvenienceCharge(
                token,
                product,
                productType,
                "ANDROID",
                PrefManager.INSTANCE.getRegion().getRegionString(),
                continuation
        );
    }


    /**
     * The token parameter comes last here, unlike most methods, so positional calls must follow
     * this order. A null token omits the Authorization header instead of sending an empty one.
     */
    @GET("business_rules/product_gateway/")
    Object getPaymentGatewayByProduct(
            @Query("product") String product,
            @Query("product_type") String productType,
            @Query("currency") String currency,
            @Query("region") String region,
            @Query("platform_type") String platform,
            @Header("Authorization") String token,
            Continuation<? super Response<DynamicPaymentGatewayResponse>> continuation
    );

    /**
     * Looks up gateways by product without any token. The currency and region come from stored
     * preferences, so the result follows whatever the user last selected.
     */
    default Object getDefaultPaymentGateway(
            String product,
            String productType,
            Continuation<? super Response<DynamicPaymentGatewayResponse>> continuation
    ) {
        // Read at call time. If the stored currency is null, Retrofit leaves the currency query
        // parameter off.
        String currency = PrefManager.INSTANCE.getCurrency();
        // The region string is fetched here instead of being passed in, so this helper and
        // getDefaultConvenienceCharge send the same region value.
        String region = PrefManager.INSTANCE.getRegion().getRegionString();
        // Arguments follow the declared order of getPaymentGatewayByProduct. The null in the token
        // slot makes Retrofit send no Authorization header on this request.
        return getPaymentGatewayByProduct(
                product,
                productType,
                currency,
                region,
                "ANDROID",
                null,
                continuation
        );
    }

    /**
     * Hits the same product_gateway path as the product lookup but keys it by invoice_id. No
     * product, currency or region parameters are sent, so the server must resolve them from the
     * invoice.
     */
    @GET("business_rules/product_gateway/")
    Object getPaymentGatewayByInvoice(
            @Query("invoice_id") String invoiceId,
            @Query("platform_type") String platform,
            @Header("Authorization") String token,
            Continuation<? super Response<DynamicPaymentGatewayResponse>> continuation
    );

    /**
     * This method and the three that follow all POST to transactions/create/ and parse into
     * TransactionResponse. Only the class serialized as the body differs, so the caller picks the
     * method that matches the payment flow being started.
     */
    @POST("transactions/create/")
    Object createTransaction(
            @Header("Authorization") String token,
            @Body TransactionBody transactionRequestBody,
            Continuation<? super Response<TransactionResponse>> continuation
    );



    /**
     * Same endpoint and response as createTransaction, but the body is serialized from
     * EmiTransactionBody, so its fields are what the server receives.
     */
    @POST("transactions/create/")
    Object createEmiTransaction(
            @Header("Authorization") String token,
            @Body EmiTransactionBody transactionRequestBody,
            Continuation<? super Response<TransactionResponse>> continuation
    );

    /**
     * Same endpoint as the other create calls, with the body taken from
     * BankTransferTransactionBody.
     */
    @POST("transactions/create/")
    Object createBanktransferTransaction(
            @Header("Authorization") String token,
            @Body BankTransferTransactionBody bankTransferTransactionBody,
            Continuation<? super Response<TransactionResponse>> continuation
    );

    /**
     * Same endpoint as the other create calls, with the body taken from BkashTransactionBody.
     */
    @POST("transactions/create/")
    Object createBkashTransaction(
            @Header("Authorization") String token,
            @Body BkashTransactionBody bkashTransactionBody,
            Continuation<? super Response<TransactionResponse>> continuation
    );


    /**
     * The placeholder sits between two path segments, and the trailing slash is kept. A null
     * invoiceUuid throws before the request is built.
     */
    @GET("transactions/transactions/{invoice_uuid}/")
    Object getTransactionDetail(
            @Header("Authorization") String token,
            @Path("invoice_uuid") String invoiceUuid,
            Continuation<? super Response<TransactionDetailByIdResponse>> continuation
    );


    /**
     * Uses PUT with a JSON body, so the validation data goes in the body rather than in the query
     * string.
     */
    @PUT("transactions/validate/")
    Object validateTransaction(
            @Header("Authorization") String token,
            @Body TrxValidationBody trxValidationBody,
            Continuation<? super Response<TrxValidationResponse>> continuation
    );

    //user rating
    @POST("user_journey/user_ratings/")
    Object submitRating(
            @Header("Authorization") String token,
            @Body UserJourneyRatingBody userJourneyRatingBody,
            Continuation<? super Response<UserJourneyRatingResponse>> continuation
    );


    /**
     * Sends the cash-payment booking as a PICBookingBody and parses the reply as
     * PICPaymentResponse.
     */
    @POST("courier/cashpayment/")
    Object payInCash(
            @Header("Authorization") String token,
            @Body PICBookingBody picBooking,
            Continuation<? super Response<PICPaymentResponse>> continuation
    );

    /**
     * POSTs a BookingConfirmationBody to the user_journey confirmation route and parses the reply
     * as BookingConfirmationResponse.
     */
    @POST("user_journey/booking_confirmation/")
    Object confirmBooking(
            @Header("Authorization") String token,
            @Body BookingConfirmationBody confirmationRequestBody,
            Continuation<? super Response<BookingConfirmationResponse>> continuation
    );
//EMI SETTING
    @GET("business_rules/emi_option/")
    Object getEmiOptions(
            @Query("bank_name") String bankName,
            @Query("invoice_id") String invoiceId,
            @Header("Authorization") String token,
            Continuation<? super Response<EmiOptionResponse>> continuation
    );
    //SEND EMAIL
    @POST("flight/admin_services/send_ticketing_mail/")
    Object sendFlightTicketingMail(@Header("Authorization") String token,
                                   @Body SendFlightTicketingMailBody sendFlightTicketingMailBody,
                                   Continuation<? super Response<FlightTicketDownloadResponse>> continuation);

    //PAYMENT DETAIL
    @GET("user_journey/booking_details/{invoice_id}/")
    Object getFlightPaymentDetails(
            @Header("Authorization") String token,
            @Path("invoice_id") String invoiceId,
            Continuation<? super Response<FlightPaymentDetailsResponse>> continuation
    );
    /**
     * Same path as getFlightPaymentDetails just above. Only the response class differs, so the
     * caller must pick the method that matches the product type of the invoice, or parsing yields
     * empty or missing fields.
     */
    @GET("user_journey/booking_details/{invoice_id}/")
    Object getHotelPaymentDetails(
            @Header("Authorization") String token,
            @Path("invoice_id") String invoiceId,
            Continuation<? super Response<HotelPaymentDetailsResponse>> continuation
    );

    /**
     * The toCurrency argument goes out as the query key currency. The invoice_id parameter comes
     * after it in the URL because parameters are appended in declaration order.
     */
    @GET("transactions/currency_conversion/")
    Object getCurrencyConversion(
            @Header("Authorization") String token,
            @Query("currency") String toCurrency,
            @Query("invoice_id") String invoiceId,
            Continuation<? super Response<CurrencyConversionResponse>> continuation);


    /**
     * This method and the next two share the v2.0 booking details path and differ only in response
     * class, so each one parses the same kind of reply into a flight, hotel or tour model.
     */
    @GET("user_journey/my_booking_details/v2.0/{booking_id}/")
    Object getBookingDetails(@Header("Authorization") String token,
                             @Path("booking_id") String bookingId,
                             Continuation<? super Response<BookingDetailByIdResponse>> continuation
    );

    /**
     * Hotel view of the same v2.0 booking details call; the id is sent as is, and the parsing is
     * done into HotelBookingDetailByIdResponse.
     */
    @GET("user_journey/my_booking_details/v2.0/{booking_id}/")
    Object getHotelMyBookingDetails(@Header("Authorization") String token,
                                    @Path("booking_id") String bookingId,
                                    Continuation<? super Response<HotelBookingDetailByIdResponse>> continuation
    );

    /**
     * Tour view of the same v2.0 booking details call, parsed into TourBookingDetailByIdResponse.
     */
    @GET("user_journey/my_booking_details/v2.0/{booking_id}/")
    Object getTourBookingDetails(@Header("Authorization") String token,
                                 @Path("booking_id") String bookingId,
                                 Continuation<? super Response<TourBookingDetailByIdResponse>> continuation
    );


    /**
     * Bus bookings use the route without v2.0. Passing a bus booking id to one of the v2.0 methods
     * above reaches a different endpoint.
     */
    @GET("user_journey/my_booking_details/{booking_id}/")
    Object getBusBookingDetails(@Header("Authorization") String token,
                                @Path("booking_id") String bookingId,
                                Continuation<? super Response<BusBookingDetailByIdResponse>> continuation
    );

    /**
     * Fetches invoice details by id from user_journey/invoices/ and parses into
     * BookingInvoiceDetailByIdResponse.
     */
    @GET("user_journey/invoices/{invoice_id}/")
    Object getBookingInvoiceDetails(@Header("Authorization") String token,
                                    @Path("invoice_id") String invoiceId,
                                    Continuation<? super Response<BookingInvoiceDetailByIdResponse>> continuation
    );

    /**
     * The invoice id is the last path segment, followed by a trailing slash.
     */
    @GET("user_journey/user_invoice_download/{invoice_id}/")
    Object downloadInvoice(
            @Header("Authorization") String token,
            @Path("invoice_id") String invoiceId,
            Continuation<? super Response<InvoiceDownloadResponse>> continuation);

    /**
     * Hotel vouchers use user_voucher_download. The bus variant below uses voucher_download under
     * the same invoice path.
     */
    @GET("user_journey/invoice/{invoice_id}/user_voucher_download/")
    Object downloadHotelVoucher(
            @Header("Authorization") String token,
            @Path("invoice_id") String invoiceId,
            Continuation<? super Response<HotelVoucherDownloadResponse>> continuation
    );

    /**
     * Bus voucher route, parallel to the hotel one but without the user_ prefix on the last
     * segment.
     */
    @GET("user_journey/invoice/{invoice_id}/voucher_download/")
    Object downloadBusVoucher(
            @Header("Authorization") String token,
            @Path("invoice_id") String invoiceId,
            Continuation<? super Response<BusVoucherDownloadResponse>> continuation
    );

    @PUT("user_journey/update_invoice/{invoiceId}/")
    Object updateInvoice(
            @Header("Authorization") String token,
            @Path("invoiceId") String invoiceId,
            @Body UpdateInvoiceBody updateInvoiceBody,
            Continuation<? super Response<UpdateInvoiceResponse>> continuation
    );

    /**
     * Positional order is platform type, currency, then token. A null currency or platform simply
     * drops that query parameter.
     */
    @GET("business_rules/get_all_offers/")
    Object getAllOffers(@Query("platform_type") String platformType,
                        @Query("currency") String currency,
                        @Header("Authorization") String token,
                        Continuation<? super Response<OfferListResponse>> continuation);

    /**
     * The offer id is sent as a string path segment, so both numeric and non-numeric ids pass
     * through unchanged.
     */
    @GET("business_rules/get_offer_details/{id}/")
    Object getOfferDetailsById(
            @Path("id") String id,
            @Header("Authorization") String token,
            Continuation<? super Response<OfferListByIdResponse>> continuation
    );

    /**
     * Offer sections are filtered by platform and region. Unlike getAllOffers, this call sends no
     * currency.
     */
    @GET("business_rules/offer_section/")
    Object getSpecialOffers(@Query("platform_type") String platformType,
                            @Query("region") String region,
                            @Header("Authorization") String token,
                            Continuation<? super Response<SpecialOfferListResponse>> continuation);

    //offer section details
    @GET("business_rules/offer_section/{id}/")
    Object getSpecialOfferById(
            @Path("id") String id,
            @Header("Authorization") String token,
            Continuation<? super Response<SpecialOfferByIdResponse>> continuation
    );


    /**
     * The GET on user_account reads the profile. The same path is reused below for signup (POST),
     * detail updates (PUT) and the image upload (multipart PUT).
     */
    @GET("account_management/user_account/")
    Object getUserAccount(
            @Header("Authorization") String token,
            Continuation<? super Response<UserAccountResult>> continuation
    );

    /**
     * Signup sends no Authorization header because there is no session yet.
     */
    @POST("account_management/user_account/")
    Object signup(
            @Body SignupBody signupParams,
            Continuation<? super Response<SignupResponse>> continuation
    );


    /**
     * This method and updateEmergencyContact both PUT to user_account and parse into PaxItem. Only
     * the body class decides which fields are sent.
     */
    @PUT("account_management/user_account/")
    Object updateAccountDetails(
            @Header("Authorization") String token,
            @Body AccountDetailsUpdateBody accountDetailsUpdate,
            Continuation<? super Response<PaxItem>> continuation
    );

    /**
     * Same PUT as updateAccountDetails; the body comes from EmergencyContactBody.
     */
    @PUT("account_management/user_account/")
    Object updateEmergencyContact(
            @Header("Authorization") String token,
            @Body EmergencyContactBody emergencyContactBody,
            Continuation<? super Response<PaxItem>> continuation
    );

    @Multipart
    @PUT("account_management/user_account/")
    Object uploadUserAccountImage(
            @Part MultipartBody.Part file,
            @Header("Authorization") String token,
            Continuation<? super Response<ImageUploadResponse>> continuation
    );

    /**
     * This method and getTravelerProfiles GET the same traveller_account list and differ only in
     * the class the reply is parsed into.
     */
    @GET("account_management/traveller_account/")
    Object getSavedTravelers(
            @Header("Authorization") String token,
            Continuation<? super Response<SavedTravelerResponse>> continuation
    );

    /**
     * Same request as getSavedTravelers; the result is parsed into SavedTravelerResponseProfile.
     */
    @GET("account_management/traveller_account/")
    Object getTravelerProfiles(
            @Header("Authorization") String token,
            Continuation<? super Response<SavedTravelerResponseProfile>> continuation
    );


    /**
     * The path ends at the id with no trailing slash, unlike most routes here. The same form is
     * used by updateTraveler, so both reach the same resource URL.
     */
    @GET("account_management/traveller_account/{traveller_id}")
    Object getTraveler(
            @Header("Authorization") String token,
            @Path("traveller_id") String id,
            Continuation<? super Response<TravelerResponse>> continuation
    );

    /*
    NATIONALITY LIST FOR TRAVELER
     */
    @GET("tour/get_country_list/")
    Object getNationalities(
            @Header("Authorization") String token,
            Continuation<? super Response<NationalityResponse>> continuation
    );

    /*
    IMAGE UPLOAD for traveler
     */
    @Multipart
    @POST("account_management/traveller_account/image_upload/")
    Object uploadTravelerImage(
            @Part MultipartBody.Part file,
            @Header("Authorization") String token,
            @Part("mime_type") RequestBody mimeType,
            Continuation<? super Response<ImageUploadResponse>> continuation
    );

    /**
     * Uses the same resource URL as getTraveler, while addTraveler POSTs the same
     * TravelerInfoUpdateBody to the collection without an id.
     */
    @PUT("account_management/traveller_account/{traveller_id}")
    Object updateTraveler(
            @Header("Authorization") String token,
            @Path("traveller_id") String id,
            @Body TravelerInfoUpdateBody travelerInfoUpdateBody,
            Continuation<? super Response<TravelerResponse>> continuation
    );

    /**
     * Creates a traveller by posting to the collection path. The reply uses the same
     * TravelerResponse shape as a single-traveller read.
     */
    @POST("account_management/traveller_account/")
    Object addTraveler(
            @Header("Authorization") String token,
            @Body TravelerInfoUpdateBody travelerInfoUpdateBody,
            Continuation<? super Response<TravelerResponse>> continuation
    );

    //get PIc holiday list
    @GET("business_rules/holiday/")
    Object getPayInCashHolidays(
            @Header("Authorization") String token,
            Continuation<? super Response<PayInCashHolidayResponse>> continuation
    );

    //get baggage protection service
    @GET("add_on/baggage_protection_services/")
    Object getBaggageProtectionServices(
            @Header("Authorization") String token,
            @QueryMap Map<String, String> params,
            Continuation<? super Response<AddOnLostBaggageProtectionResponse>> continuation
    );

    /**
     * Fetches the area list for cash payment from the courier route, using only the token.
     */
    @GET("courier/area_list/")
    Object getPayInCashAreas(
            @Header("Authorization") String token,
            Continuation<? super Response<PayInCashAreaResponse>> continuation
    );

    @GET
    Object getAirports(
            @Url String url,
            @QueryMap Map<String, String> params,
            Continuation<? super Response<AirportResponse>> continuation
    );


    /*
    FORGET PASSWORD
    */
    @GET("auth/reset_password/")
    Object resetPassword(
            @Query("email") String email,
            Continuation<? super Response<PasswordResetResponse>> continuation
    );


    /**
     * Sends no Authorization header, so the OTP can be requested before login.
     */
    @POST("communications/send_otp/")
    Object sendOtp(
            @Body OTPInfo OTPInfoBody,
            Continuation<? super Response<SendOTPResponse>> continuation
    );


    /**
     * Checks the submitted code without a token. The reply is parsed into OTPCodeResponse.
     */
    @POST("communications/verify_otp/")
    Object verifyOtpCode(
            @Body OTPCodeBody otpCodeParams,
            Continuation<? super Response<OTPCodeResponse>> continuation
    );

    /**
     * Logs in on the v2.0 route. The reply type Login2FAResponse is separate from the OTP login
     * below, so a two-step login can use both calls.
     */
    @POST("auth/v2.0/login/")
    Object login(
            @Body LoginBody loginBody,
            Continuation<? super Response<Login2FAResponse>> continuation
    );

    /**
     * This method and loginWithFacebook share SocialAuthBody and SocialAuthResponse. Only the
     * provider segment in the path differs.
     */
    @POST("social_auth/google/")
    Object loginWithGoogle(
            @Body SocialAuthBody body,
            Continuation<? super Response<SocialAuthResponse>> continuation
    );

    /**
     * Same body and response as the Google login, sent to the facebook route.
     */
    @POST("social_auth/facebook/")
    Object loginWithFacebook(
            @Body SocialAuthBody body,
            Continuation<? super Response<SocialAuthResponse>> continuation
    );


    /**
     * The reply body is parsed into a plain Object, so callers usually rely only on the status
     * code.
     */
    @POST("auth/logout/")
    Object logout(
            @Header("Authorization") String token,
            Continuation<? super Response<Object>> continuation
    );

    /**
     * Checks the token carried in the header. Like logout, its body is left untyped.
     */
    @POST("auth/verify/")
    Object verifyAuth(
            @Header("Authorization") String token,
            Continuation<? super Response<Object>> continuation
    );

    /**
     * The body comes first and the token second in the signature, which is the reverse of most
     * methods, so positional callers must keep that order.
     */
    @POST("auth/change_password/")
    Object changePassword(
            @Body ChangePasswordBody changePasswordBody,
            @Header("Authorization") String token,
            Continuation<? super Response<PasswordChangeResponse>> continuation
    );

    /**
     * Posts an Admin2FAOTPBody to the OTP login route without a token and parses into
     * Admin2FAOTPResponse.
     */
    @POST("auth/otp_login/")
    Object loginWithOtp(
            @Body Admin2FAOTPBody body,
            Continuation<? super Response<Admin2FAOTPResponse>> continuation
    );

    //for checking ip country
    @GET()
    Object getIpCountry(
            @Url String url,
            Continuation<? super Response<IPCountryResponse>> continuation
    );

    //getAdvertise
    @GET("cyrara_campaign/users_sales_ad/")
    Object getSalesAd(
            @Header("Authorization") String token,
            @Query("platform_type") String platformType,
            @Query("region") String region,
            Continuation<? super Response<AdvertResponse>> continuation
    );

    //GET APP VERSION
    @GET("user_journey/app_version_check/")
    Object getAppVersion(
            @Query("platform_type") String platformType,
            Continuation<? super Response<APPUpDateResponse>> continuation
    );

    //BUS API

    @POST("bus_services/search_coach/")
    Object searchBusCoaches(
            @Body BusSearchBody busSearchBody,
            @Header("Authorization") String token,
            Continuation<? super Response<BusSearchResponse>> continuation);

    /**
     * Filtering posts a BusFilterBody and returns the same BusSearchResponse as searchBusCoaches,
     * so one list model serves both search and filter results.
     */
    @POST("bus_services/filter_search/")
    Object filterBuses(
            @Body BusFilterBody busFilterBody,
            @Header("Authorization") String token,
            Continuation<? super Response<BusSearchResponse>> continuation);


    /**
     * The search id is an int path value, so it is written as its decimal digits; for example, 42
     * becomes bus_services/get_filter_params/42/.
     */
    @GET("bus_services/get_filter_params/{searchId}/")
    Object getBusFilterParams(
            @Path("searchId") int searchId,
            @Header("Authorization") String token,
            Continuation<? super Response<BusFilterResponse>> continuation
    );
    /**
     * Takes only the token; the list of departure stations has no parameters.
     */
    @GET("bus_services/get_from_stations/")
    Object getFromStations(

            @Header("Authorization") String token,
            Continuation<? super Response<StationResponse>> continuation);

    /**
     * The int from_location is always sent; a typical value is a station id taken from
     * getFromStations.
     */
    @GET("bus_services/get_to_stations/")
    Object getToStations(
            @Query("from_location") int fromLocation,
            @Header("Authorization") String token,
            Continuation<? super Response<StationResponse>> continuation
    );
    /**
     * The argument named coachName is sent under the query key coaches_id, and the int search_id
     * is always present.
     */
    @GET("bus_services/get_coach_details/")
    Object getCoachDetails(
            @Query("coaches_id") String coachName,
            @Query("search_id") int searchId,
            @Header("Authorization") String token,
            Continuation<? super Response<CoachDetailResponse>> continuation
    );


    /**
     * Creates the bus cart from a BusCartBody and parses the reply as BusCartResponse.
     */
    @POST("bus_services/create_cart/")
    Object createBusCart(
            @Body BusCartBody busCartBody,
            @Header("Authorization") String token,
            Continuation<? super Response<BusCartResponse>> continuation);

    //BOOKING TICKET POST

    @POST("bus_services/book_ticket/")
    Object bookBusTicket(
            @Body BusBookingBody busBookingBody,
            @Header("Authorization") String token,
            Continuation<? super Response<BusBookingResponse>> continuation);

    //CANCEL BUS TICKET (status)
    @GET("bus_services/cancelable_ticket_checker/{booking_id}/")
    Object checkBusCancelable(
            @Header("Authorization") String token,
            @Path("booking_id") String bookingId,
            Continuation<? super Response<BusCancelResponse>> continuation
    );

    @HTTP(method = "DELETE", path = "bus_services/cancel_ticket/", hasBody = true)
    Object cancelBusTicket(
            @Header("Authorization") String token,
            @Body BusCancelBody cancelBody,
            Continuation<? super Response<BusCancelResponse>> continuation
    );

    //GET USER JOURNEY (MY BOOKING)
    @GET("user_journey/my_booking_list/v2.0/")
    Object getMyBookingList(
            @Header("Authorization") String token,
            @QueryMap Map<String, String> params,
            Continuation<? super Response<MyBookingListSearchResponse>> continuation
    );

    /**
     * Both ints are always sent, so limit 10 with offset 0 returns the first ten items.
     * product_type selects which kind of wishlist entries are listed.
     */
    @GET("account_management/wishlist/")
    Object getHotelWishlist(
            @Header("Authorization") String token,
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("product_type") String productType,
            Continuation<? super Response<AllHotelWishlistResponse>> cont
    );

    /**
     * Adds an entry by posting a WishlistBody to the same wishlist collection that
     * getHotelWishlist reads.
     */
    @POST("account_management/wishlist/")
    Object addHotelToWishlist(
            @Body WishlistBody wishlistBody,
            @Header("Authorization") String token,
            Continuation<? super Response<AddToHotelWishlistResponse>> cont
    );

    /**
     * Plain DELETE with no body; the entry id is the path segment before the trailing slash.
     */
    @DELETE("account_management/wishlist/{id}/")
    Object removeHotelFromWishlist(
            @Path("id") String id,
            @Header("Authorization") String token,
            Continuation<? super Response<HotelWishlistDeleteResponse>> cont
    );

    /**
     * Checks wishlist state for a product_type; a null productType drops the query parameter.
     */
    @GET("account_management/wishlist/check/")
    Object checkHotelWishlist(
            @Query("product_type") String productType,
            @Header("Authorization") String token,
            Continuation<? super Response<CheckHotelSearchWishlistResponse>> cont
    );

    /**
     * Takes a prebuilt RequestBody, so no converter runs. The caller sets the content and its
     * media type, and the request is sent exactly as built.
     */
    @POST("hotel/map_search/")
    Object searchHotelsOnMap(
            @Body RequestBody hotelSearchBody,
            @Header("Authorization") String token,
            Continuation<? super Response<HotelSearchResponse>> continuation
    );

    /**
     * Same raw RequestBody approach as the map search, parsed into the shared HotelSearchResponse.
     */
    @POST("hotel/search/")
    Object searchHotels(
            @Body RequestBody hotelSearchBody,
            @Header("Authorization") String token,
            Continuation<? super Response<HotelSearchResponse>> continuation
    );

    /**
     * Unlike the my_booking_details routes, the booking id goes in the query string here rather
     * than in the path.
     */
    @GET("hotel/booking/details/")
    Object getHotelBookingDetails(
            @Header("Authorization") String token,
            @Query("booking_id") String bookingId,
            Continuation<? super Response<HotelBookingDetailsResponse>> continuation
    );

    /**
     * PUT with a HotelBookingInfoChangeBody. Changes go in the body rather than the URL.
     */
    @PUT("hotel/booking/changes/")
    Object changeHotelBookingInfo(
            @Header("Authorization") String token,
            @Body HotelBookingInfoChangeBody bookingInfoChangeBody,
            Continuation<? super Response<HotelBookingChangeResponse>> continuation
    );

    /**
     * Detail lookup is a POST with a HotelDetailRequestBody, not a GET by id.
     */
    @POST("hotel/detail_search/")
    Object getHotelDetail(
            @Body HotelDetailRequestBody detailRequestBody,
            @Header("Authorization") String token,
            Continuation<? super Response<HotelDetailResponse>> continuation
    );

    /**
     * The int hotel_id is always included in the query.
     */
    @GET("hotel/guest_reviews/")
    Object getHotelGuestReviews(
            @Header("Authorization") String token,
            @Query("hotel_id") int hotelId,
            Continuation<? super Response<HotelGuestReviewResponse>> cont
    );

    @POST
    Object searchHotelLocations(
            @Url String url,
            @Body HotelLocationSearchBody hotelLocationSearchBody,
            @Header("Authorization") String token,
            Continuation<? super Response<HotelLocationMeiliSearchResponse>> continuation
    );


    /**
     * Posts a HotelSingleSearchBody and parses into SingleHotelResponse.
     */
    @POST("hotel/single_search/")
    Object searchSingleHotel(
            @Body HotelSingleSearchBody singleSearchBody,
            @Header("Authorization") String token,
            Continuation<? super Response<SingleHotelResponse>> continuation
    );

    /**
     * The cross-sell call returns HotelSearchResponse, the same model as hotel search, so its
     * results can go through the same handling.
     */
    @POST("user_journey/cross_sell_link/")
    Object getCrossSellLink(
            @Body CrossSellBody crossSellBody,
            @Header("Authorization") String token,
            Continuation<? super Response<HotelSearchResponse>> continuation
    );

    /**
     * The POST on gz_hotel_filter applies a filter. The GET below on the same path reads the
     * default filter for a search.
     */
    @POST("user_journey/gz_hotel_filter/")
    Object filterHotels(
            @Body HotelFilterBody filterBody,
            @Header("Authorization") String token,
            Continuation<? super Response<HotelSearchResponse>> continuation
    );

    /**
     * The int search_id is always sent; the reply describes the default filter values.
     */
    @GET("user_journey/gz_hotel_filter/")
    Object getDefaultHotelFilter(
            @Query("search_id") int searchId,
            @Header("Authorization") String token,
            Continuation<? super Response<DefaultHotelFilterResponse>> continuation
    );

    /**
     * Hotel price checks go through the user_journey route rather than a hotel/ route, with a
     * HotelPriceCheckBody.
     */
    @POST("user_journey/check_price/")
    Object checkHotelPrice(
            @Body HotelPriceCheckBody priceCheckBody,
            @Header("Authorization") String token,
            Continuation<? super Response<HotelCheckPriceResponse>> continuation
    );

    /**
     * Only the region query narrows the dropdown; a null region omits it.
     */
    @GET("hotel_management/hotel_dropdown/")
    Object getHotelDropdown(
            @Header("Authorization") String token,
            @Query("region") String region,
            Continuation<? super Response<HotelDropdownResponse>> continuation
    );

    /**
     * Posts a HotelBookingBody and parses into HotelBookingResponse.
     */
    @POST("user_journey/book_hotel/")
    Object bookHotel(
            @Body HotelBookingBody bookingBody,
            @Header("Authorization") String token,
            Continuation<? super Response<HotelBookingResponse>> continuation
    );

    /**
     * Cancels with a POST carrying a HotelCancelBody, unlike the bus cancel, which uses a DELETE
     * with a body.
     */
    @POST("user_journey/cancel_hotel_booking/")
    Object cancelHotelBooking(
            @Header("Authorization") String token,
            @Body HotelCancelBody body,
            Continuation<? super Response<HotelCancelResponse>> continuation
    );

    /**
     * Posts a CouponCheckBody and parses the reply into CouponCodeResponse.
     */
    @POST("business_rules/check_discount_coupon/")
    Object checkCouponCode(
            @Header("Authorization") String token,
            @Body CouponCheckBody body,
            Continuation<? super Response<CouponCodeResponse>> continuation);


    //search in add insurance for trip add
    @POST("flight/v1.0/add_on_search/")
    Object searchTripAddAddons(
            @Header("Authorization") String token,
            @Body TripAddSearchBody body,
            Continuation<? super Response<TripAddAddonsSearchResponse>> continuation);
/*PAYMENT SURCHARGE*/

    @GET("business_rules/payment_surcharge/")
    Object getPaymentSurcharge(
            @Header("Authorization") String token,
            @Query("invoice_id") String invoiceId,
            Continuation<? super Response<ConvenienceChargeResponse>> continuation
    );


    /**
     * Only offset is sent and there is no limit parameter, so the page size is decided by the
     * server.
     */
    @GET("user_journey/notifications/")
    Object getNotifications(
            @Header("Authorization") String token,
            @Query("offset") int offset,
            Continuation<? super Response<InboxNotificationResponse>> continuation
    );

    /**
     * The discount list is requested with a POST body rather than query parameters.
     */
    @POST("business_rules/get_discount_list/")
    Object getDiscountList(
            @Header("Authorization") String token,
            @Body DiscountListBody discountListBody,
            Continuation<? super Response<DiscountListResponse>> continuation
    );


    //reward code

    @POST("business_rules/app/v1/create_loyalty_coupon/")
    Object sendRewardCouponOtp(
            @Header("Authorization") String token,
            @Body RewardCouponSendOtpBody otpBody,
            Continuation<? super Response<RewardCouponSendOtpResponse>> continuation
    );

    /**
     * This method and the other two above and below all post to create_loyalty_coupon. This one
     * sends the same RewardCouponSendOtpBody as sendRewardCouponOtp but parses the reply as
     * RewardCouponVerifyOtpResponse, so only the body contents and the chosen reply type tell the
     * steps apart.
     */
    @POST("business_rules/app/v1/create_loyalty_coupon/")
    Object confirmRewardCouponOtp(
            @Header("Authorization") String token,
            @Body RewardCouponSendOtpBody otpBody,
            Continuation<? super Response<RewardCouponVerifyOtpResponse>> continuation
    );

    /**
     * Same endpoint as the two coupon calls above, but the body is serialized from
     * RewardCouponVerifyOtpBody.
     */
    @POST("business_rules/app/v1/create_loyalty_coupon/")
    Object verifyRewardCoupon(
            @Header("Authorization") String token,
            @Body RewardCouponVerifyOtpBody otpBody,
            Continuation<? super Response<RewardCouponVerifyOtpResponse>> continuation
    );

    /**
     * Region and platform are passed by the caller here, not read from preferences as the default
     * helpers do.
     */
    @GET("cyrara_campaign/user_featured_ad/")
    Object getHomeFeaturedImage(
            @Header("Authorization") String token,
            @Query("region") String region,
            @Query("platform_type") String platform,
            Continuation<? super Response<HomeFeatureImageResponse>> continuation
    );


}
