// Stand-in backend: the one place every area keeps its invoices (flight, hotel, ...), so that payment, booking
// confirmation and the booking lists work for any invoice whichever area made it. StubServer holds one.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Invoices {

    /** An invoice: what was booked (product FLIGHT, HOTEL, BUS ...), for whom, its total and what payment set on it. */
    public static class Invoice {
        public final String id;
        public final String bookingId;
        public final String ownerId;
        public final String product;
        public final String currency;
        public final BigDecimal total;
        public final LocalDate journeyEnd;
        public int discount;
        public Integer aggregatedDiscount;
        public BigDecimal payable;
        public String gateway;
        public String paymentMethod;
        /** What the successful transactions have paid, and the gateway surcharge on them. */
        public BigDecimal paid = BigDecimal.ZERO;
        public BigDecimal serviceCharge = BigDecimal.ZERO;
        /** What a cancellation gives back. */
        public BigDecimal refunded = BigDecimal.ZERO;
        /** 0 unpaid, 1 paid. */
        public int paymentStatus;
        public JsonObject rating;
        /** "BOOKED", "CONFIRMED", "CANCELLED" ... as the booking lists show it. */
        public String bookingStatus = "BOOKED";
        public final String createdAt = java.time.OffsetDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSXXX"));
        /** The transactions made against it (TransactionDetailsByUUID shape). */
        public final JsonArray transactions = new JsonArray();
        /** What the area kept of the booking (the priced result, the room, the seats). */
        public JsonObject detail = new JsonObject();

        public Invoice(String id, String bookingId, String ownerId, String product, String currency, BigDecimal total,
                       LocalDate journeyEnd) {
            this.id = id;
            this.bookingId = bookingId;
            this.ownerId = ownerId;
            this.product = product;
            this.currency = currency;
            this.total = total;
            this.payable = total;
            this.journeyEnd = journeyEnd;
        }
    }

    private final Map<String, Invoice> byId = new LinkedHashMap<>();

    public synchronized void add(Invoice invoice) {
        byId.put(invoice.id, invoice);
    }

    public synchronized Invoice get(String id) {
        return id == null ? null : byId.get(id);
    }

    public synchronized Invoice byBooking(String bookingId) {
        for (Invoice i : byId.values()) if (i.bookingId.equals(bookingId)) return i;
        return null;
    }

    /** The invoices of one account, oldest first. */
    public synchronized List<Invoice> of(String ownerId) {
        List<Invoice> out = new ArrayList<>();
        for (Invoice i : byId.values()) if (i.ownerId.equals(ownerId)) out.add(i);
        return out;
    }
}
