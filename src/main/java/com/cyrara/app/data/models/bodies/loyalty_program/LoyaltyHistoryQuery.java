/*
 * Describes a page request for loyalty history: a limit of 10 and an offset set at construction.
 * Equality and the hash code are computed from both fields.
 */
package com.cyrara.app.data.models.bodies.loyalty_program;

import text.StringBuilderFactory;

public final class LoyaltyHistoryQuery {
   //region |-------------------------  Vars  ------------------------|

   private int limit = 10;
   private int offset;

   //endregion |-------------------------  Vars  ----------------------|

   //region |-------------------------  Initializer  ------------------------|

   public LoyaltyHistoryQuery(int offset) {
      this.offset = offset;
   }

   //endregion |-------------------------  Initializer  ----------------------|

   //region |-------------------------  Methods  ------------------------|

   @Override
   public final int hashCode() {
      // Combines the fields as limit times 31 plus offset; with limit 10 and offset 20 this gives
      // 330.
      return (this.limit * 31) + this.offset;
   }

   @Override
   public final boolean equals(Object object) {
      if (this == object) {
         return true;
      }
      if (!(object instanceof LoyaltyHistoryQuery)) {
         return false;
      }
      LoyaltyHistoryQuery loyaltyHistoryQuery = (LoyaltyHistoryQuery)object;
      // Two queries are equal only when both limit and offset match, so offsets 0 and 10 give
      // unequal queries.
      if (this.limit != loyaltyHistoryQuery.limit) {
         return false;
      }
      return this.offset == loyaltyHistoryQuery.offset;
   }

   @Override
   public final String toString() {
      // Appends the limit, the offset label, the offset and a closing parenthesis after the prefix
      // handed to the factory.
      return StringBuilderFactory.create("LoyaltyHistoryQuery(limit=").append(this.limit).append(", offset=").append(this.offset).append(')').toString();
   }

   public final int getLimit() {
      return this.limit;
   }

   public final int getOffset() {
      return this.offset;
   }

   //endregion |-------------------------  Methods  ----------------------|
}
