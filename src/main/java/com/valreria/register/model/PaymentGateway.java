/*
 * Immutable pair of strings; an empty image address is allowed.
 */
package com.valreria.register.model;

/** A way to pay: its title and the address of its image. */
public class PaymentGateway {

    private final String title;
    private final String image;

    public PaymentGateway(String title, String image) {
        this.title = title;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
