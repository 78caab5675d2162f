/*
 * Immutable plan values that SubscriptionAdapter turns into a row title.
 */
package com.valreria.register.model;

/** A subscription plan: how many days it lasts and its price in toman. */
public class Subscription {

    private final int days;
    private final long price;

    public Subscription(int days, long price) {
        this.days = days;
        this.price = price;
    }

    public int getDays() {
        return days;
    }

    public long getPrice() {
        return price;
    }
}
