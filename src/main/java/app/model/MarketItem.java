package app.model;

import java.util.List;

/**
 * A market bundle: its document id, its title in the device language, the name of its image file
 * and the ids of the products it holds.
 */
public final class MarketItem {
   public String id;
   public String title;
   public String name;
   public List<String> products;

   public MarketItem(String id, String title, String name, List<String> products) {
      this.id = id;
      this.title = title;
      this.name = name;
      this.products = products;
   }
}
