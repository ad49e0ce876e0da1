/*
 * Holds at most one purchase per sku, filled by the helper's queryPurchases and read or trimmed by
 * callers.
 */
package app.purchase.billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The purchases the billing service reports as owned, by sku.
 */
public class Inventory {
    Map<String, Purchase> purchaseMap = new HashMap<String, Purchase>();

    Inventory() {
    }

    public Purchase getPurchase(String sku) {
        return purchaseMap.get(sku);
    }

    public boolean hasPurchase(String sku) {
        return purchaseMap.containsKey(sku);
    }

    public void erasePurchase(String sku) {
        purchaseMap.remove(sku);
    }

    public List<String> getAllOwnedSkus() {
        // Returns a new list of the keys, so changing that list leaves the map untouched.
        return new ArrayList<String>(purchaseMap.keySet());
    }

    void addPurchase(Purchase p) {
        // Keyed by sku, so a later purchase of the same sku replaces the earlier one.
        purchaseMap.put(p.getSku(), p);
    }

    public String getSummary() {
        return "owned skus: " + purchaseMap.keySet();
    }
}
