package pacs.app.galmenix.com.expert.list.view;

/**
 * What HHPriceView shows: the price (or its alias when hidden), the old price when discounted, "起"
 * after a lowest price.
 */
public class HHPriceViewModel {
    public String mShowPrice;
    public boolean haveDiscountPrice;
    public boolean hidePrice;
    public String mOldPrice;
    public boolean showMinPrice;
}
