/*
 * Plain holder types for order rows.
 */
package com.valreria.register.model;

/** A user's orders; OrderAdapter shows one Order a row. */
public class Orders {

    /**
     * An immutable order row; state is a plain int, so values other than 0 and 1 can reach the
     * adapter, as its test does with 5.
     */
    public static class Order {
        private final String productName;
        private final String description;
        /** 0 unpaid, 1 paid. */
        private final int state;

        public Order(String productName, String description, int state) {
            this.productName = productName;
            this.description = description;
            this.state = state;
        }

        public String getProductName() {
            return productName;
        }

        public String getDescription() {
            return description;
        }

        public int getState() {
            return state;
        }
    }
}
