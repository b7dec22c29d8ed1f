/*
 * Runs store purchases that finish asynchronously and stores their progress in one record-store
 * record. purchase turns an alias into a product ID through its goods class, calls the injected
 * billing method and, unless the result is 1 or 2, marks the ID as pending. onPurchased queues
 * results under a lock as ID/flag string pairs. process later hands them to every goods class,
 * clears the matching pending IDs and saves. save and load use the same field order, and setGoods
 * must fill every goods slot before load or save runs.
 */
package com.jalrorel.game.majesty.s2;

import com.jalrorel.game.majesty.RecordStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

abstract public class AsynchPurchaser implements IPurchaser
{
   private static final boolean DEBUG = false;

   public interface IPurchaseMethod
   {
      // Returns the billing result code
      int purchaseMethod(String externalID);
   }

   
   private String rmsName;
   private IPurchaseMethod method;

   /**
    * Product IDs whose purchase has started but has no result yet. Adding, looking up and removing
    * entries synchronize on the vector itself.
    */
   private Vector purchasingQueue = new Vector();
   /**
    * Results waiting for process, stored flat as pairs of product ID and then "t" or "f". For
    * example, ["gold", "t"] records gold as bought.
    */
   private Vector purchasedQueue = new Vector();

   /**
    * One slot per goods class index, with two classes; save and process loop over every slot, so
    * each must be set first.
    */
   protected Goods[] goods = new Goods[2];


   /**
    * Gets the results for one class and writes or reads its own extra data right after that
    * class's purchased flags in the record.
    */
   public interface GoodsHandler
   {
      void onPurchased(String externalID, boolean state);
      void onLoad(DataInputStream dis) throws IOException;
      void onSave(DataOutputStream dos) throws IOException;
   }

   /**
    * Product IDs of one goods class, with alias IDs and a purchased flag for each product at the
    * same index.
    */
   private class Goods
   {
      public String[] extIds;
      public String[] aliasExtIds;
      private boolean[] purchased;
      private GoodsHandler handler;

      Goods(String[] extIds, String[] aliasExtIds, GoodsHandler handler)
      {
         this.extIds = extIds;
         this.aliasExtIds = aliasExtIds;
         this.purchased = new boolean[extIds.length];
         this.handler = handler;
      }


      /**
       * IDs outside this class are ignored, so process can offer every result to all classes.
       */
      public void onPurchased(String externalID, boolean state)
      {
         int index = Utils.arraySearch(extIds, externalID);
         if (index != -1)
         {
            purchased[index] = state;
            handler.onPurchased(externalID, state);
         }
      }


      public void onSave(DataOutputStream dos) throws IOException
      {
         Utils.saveArrayBoolean(dos, purchased);
         handler.onSave(dos);
      }


      public void onLoad(DataInputStream dis) throws IOException
      {
         Utils.loadArrayBoolean(dis, purchased);
         handler.onLoad(dis);
      }


      public boolean isPurchased(String externalID)
      {
         int i = Utils.arraySearch(extIds, externalID);
         return ((i != -1) && purchased[i]);
      }


      /**
       * Maps an alias to the product ID at the same index, and an unknown alias falls back to the
       * first product. With aliases {"a","b"} and IDs {"p1","p2"}, "b" gives p2 and "z" gives p1.
       */
      public String getExtId(String aliasExtId)
      {
         String res = extIds[0];

         int i = Utils.arraySearch(aliasExtIds, aliasExtId);
         if (i != -1)
         {
            res = extIds[i];
         }

         return res;
      }
   }


   /**
    * obj must be an Object[] holding product IDs, alias IDs and a GoodsHandler, in that order. A
    * later call replaces the class entry and resets its flags.
    */
   public void setGoods(int goodsClass, Object obj)
   {
      Object[] params = (Object[]) obj;
      String[] extIds = (String[]) params[0];
      String[] aliasExtIds = (String[]) params[1];
      GoodsHandler handler = (GoodsHandler) params[2];
      goods[goodsClass] = new Goods(extIds, aliasExtIds, handler);
   }


   protected AsynchPurchaser(String rmsName, IPurchaseMethod method)
   {
      this.rmsName = rmsName;
      this.method = method;
   }


   /**
    * Returns the billing result unchanged, except 4 when the product is already pending. After
    * results 1 and 2 nothing is pending; after any other result the ID waits for onPurchased.
    */
   public int purchase(int goodsClass, Object obj)
   {
      String externalID = goods[goodsClass].getExtId((String) obj);

      int res;
      if (isInPurchasingQueue(externalID))
      {
         res = 4;
      }
      else
      {
         res = method.purchaseMethod(externalID);

         if (res != 2 && res != 1)
         {
            addInPurchasingQueue(externalID);
         }
      }
      return res;
   }

   private boolean isInPurchasingQueue(String externalID)
   {
      boolean res;
      synchronized (purchasingQueue)
      {
         if (purchasingQueue.indexOf(externalID) != -1)
         {
            res = true;
         }
         else
         {
            res = false;
         }
      }
      return res;
   }

   private void addInPurchasingQueue(String externalID)
   {
      synchronized (purchasingQueue)
      {
         purchasingQueue.addElement(externalID);
      }
   }


   private void removeInPurchasingQueue(String externalID)
   {
      synchronized (purchasingQueue)
      {
         int i = purchasingQueue.indexOf(externalID);
         if (i != -1)
         {
            purchasingQueue.removeElementAt(i);
         }
      }
   }

   public boolean isPurchased(int goodsClass, Object obj)
   {
      String externalID = goods[goodsClass].getExtId((String) obj);
      return goods[goodsClass].isPurchased(externalID);
   }


   /**
    * Writes queued results, pending IDs, the goods count and each class's data into record 1. Any
    * failure is dropped silently.
    */
   public void save()
   {
      RecordStore rstore = null;
      ByteArrayOutputStream baos = null;
      DataOutputStream dos = null;
      try
      {
         baos = new ByteArrayOutputStream();
         dos = new DataOutputStream(baos);
         Utils.vectorSaveGlobal(dos, purchasedQueue);
         Utils.vectorSaveGlobal(dos, purchasingQueue);
         dos.writeShort(goods.length);
         for (int i = 0; i != goods.length; i++)
         {
            goods[i].onSave(dos);
         }

         rstore = RecordStore.openRecordStore(rmsName, true/*createIfNecessary*/);
         byte[] data = baos.toByteArray();
         // The store holds a single record, so an existing one is overwritten instead of another
         // being added.
         if (rstore.getNumRecords() != 0)
         {
            rstore.setRecord(1, data, 0, data.length);
         }
         else
         {
            rstore.addRecord(data, 0, data.length);
         }
      }
      catch (Exception e)
      {
      }
      finally
      {
         try
         {
            dos.close();
         }
         catch (Exception e)
         {
         }
         try
         {
            baos.close();
         }
         catch (Exception e)
         {
         }
         try
         {
            rstore.closeRecordStore();
         }
         catch (Exception e)
         {
         }
      }
   }


   /**
    * Reads the layout written by save in the same order. Any exception stops reading quietly and
    * keeps whatever was already loaded.
    */
   public void load()
   {
      RecordStore rstore = null;
      DataInputStream dis = null;
      ByteArrayInputStream bais = null;

      try
      {
         rstore = RecordStore.openRecordStore(rmsName, true/*createIfNecessary*/);
         bais = new ByteArrayInputStream(rstore.getRecord(1));
         dis = new DataInputStream(bais);
         Utils.vectorLoadGlobal(dis, purchasedQueue);
         Utils.vectorLoadGlobal(dis, purchasingQueue);
         // The stored count drives the loop, so it must not exceed the number of goods slots.
         int n = dis.readShort();
         for (int i = 0; i < n; i++)
         {
            goods[i].onLoad(dis);
         }
      }
      catch (Exception e)
      {
      }
      finally
      {
         try
         {
            dis.close();
         }
         catch (Exception e)
         {
         }
         try
         {
            bais.close();
         }
         catch (Exception e)
         {
         }

         try
         {
            rstore.closeRecordStore();
         }
         catch (Exception e)
         {
         }
      }
   }


   /**
    * Copies and clears the queue under the lock, so onPurchased can keep adding while the copied
    * results are applied outside the lock.
    */
   public void process()
   {
      String[] ids;

      synchronized (purchasedQueue)
      {
         if (purchasedQueue.size() == 0)
         {
            return;
         }

         ids = Utils.vector2strArray(purchasedQueue);
         purchasedQueue.removeAllElements();
      }

      // Entries come in pairs, so the step is 2: index i holds the ID and i + 1 holds its flag.
      for (int i = 0; i < ids.length; i += 2)
      {
         String extId = ids[i];
         boolean state = ids[i + 1].equals("t");

         for (int j = 0; j < goods.length; j++)
         {
            goods[j].onPurchased(extId, state);
            // Removing the ID from pending lets a later purchase of that product start again.
            removeInPurchasingQueue(extId);
         }
      }

      save();
   }


   public void onPurchased(Object obj)
   {
      Object[] result = (Object[]) obj;
      String externalID = (String) result[0];
      boolean state = ((Boolean) result[1]).booleanValue();

      synchronized (purchasedQueue)
      {
         // Only the first result for an ID is kept until process drains the queue; later
         // duplicates are dropped.
         if (purchasedQueue.indexOf(externalID) == -1)
         {
            purchasedQueue.addElement(externalID);
            purchasedQueue.addElement("" + (state ? "t" : "f"));
         }
      }

      // Saving at once keeps the queued result stored until process applies it.
      save();
   }

}
