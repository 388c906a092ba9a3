/*
 * Holds one book level: a price, an amount, a source byte and a components string.
 */
package com.pelsalix.sample;

public class Level {
    public com.pelsalix.api.MFFloat price;
    public com.pelsalix.api.MFFloat amount;
    /**
     * Set only by the copy constructor; the other constructors leave it at 0.
     */
    public byte source;
    /**
     * Null when built with the two-argument constructor.
     */
    public String components;
    
    public Level(com.pelsalix.api.MFFloat p, com.pelsalix.api.MFFloat a) {
        this.price = p;
        this.amount = a;
    }

    public Level(com.pelsalix.api.MFFloat p, com.pelsalix.api.MFFloat a, String c) {
        this.price = p;
        this.amount = a;
        this.components  = c;
    }

    public Level(Level l) {
        // Copies the field references, so the new level shares the same MFFloat objects.
        this.price = l.price;
        this.amount = l.amount;
        this.source = l.source;
        this.components = l.components;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("<");
        builder.append("price: " + price);
        // Only price and amount are printed, as "<price: P amount: A>".
        builder.append(" amount: " + amount + ">");
        return builder.toString();
    }
}
