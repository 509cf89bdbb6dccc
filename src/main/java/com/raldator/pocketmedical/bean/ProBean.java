/*
 * Holds one purchase banner page: backgroud and src are resource ids that ProBannerAdapter uses as
 * background and icon, and price and original_price are the texts it shows, the latter struck
 * through.
 */
package com.raldator.pocketmedical.bean;

/** One page of the purchase screen's banner. */
public class ProBean {
    private int backgroud;
    private int src;
    private String price;
    private String original_price;

    public int getBackgroud() {
        return backgroud;
    }

    public void setBackgroud(int backgroud) {
        this.backgroud = backgroud;
    }

    public int getSrc() {
        return src;
    }

    public void setSrc(int src) {
        this.src = src;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }
}
