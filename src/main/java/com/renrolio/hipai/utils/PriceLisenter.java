package com.renrolio.hipai.utils;

/**
 * A wallet tab tells its host the total of its records; from is the record kind.
 */
public interface PriceLisenter {
    void recordprice(double price, int from);
}
