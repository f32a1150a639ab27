/*
 * Adapts a Function1 to the w9.f_2 callback interface: d hands whatever value it receives straight
 * to the wrapped listener. The kind value selects a switch case, but every case, default included,
 * makes the same single invoke call with the same argument, so kind does not change behavior.
 * MultiTaskCallback builds one with kind 0 around a DisconnectHandler.
 */
package app.callback;

import kotlin.jvm.functions.Function1;

public final class ListenerForwarder implements w9.f_2 {
   /**
    * Any int is accepted; values outside 0 to 15 reach default, which still invokes the listener.
    */
   private final int kind;
   private final Function1 listener;

   /**
    * The listener comes first and kind second, the reverse of TaskCallback's (kind, target) order.
    */
   public ListenerForwarder(Function1 listener, int kind) {
      this.kind = kind;
      this.listener = listener;
   }

   /**
    * The listener's return value is discarded, and anything it throws propagates to the caller of
    * d.
    */
   public final void d(final Object remoteData) {
      switch (this.kind) {
      case 0: {
    	      Function1 tmp0 = listener;
    	      tmp0.invoke(remoteData);
         break;
      }
      case 1: {
    	    Function1 onGetIMEI = listener;
    	    onGetIMEI.invoke(remoteData);
    	   break;
      }
      case 2: {
          Function1 onGetComplete = listener;
    	   onGetComplete.invoke(remoteData);
         break;
      }
      case 3: {
    	 Function1 function1 = listener;
     	 function1.invoke(remoteData);
         break;
      }
      case 4: {
         Function1 tmp0 = listener;
         tmp0.invoke(remoteData);
         break;
      }
      case 5: {
    	  Function1 previewClick = listener;
     	  previewClick.invoke(remoteData);
         break;
      }
      case 6: {
    	  Function1 tmp0 = listener;
     	  tmp0.invoke(remoteData);
         break;
      }
      case 7: {
        Function1 tmp0 = listener;
	    tmp0.invoke(remoteData);
         break;
      }
      case 8: {
    	  Function1 main = listener;
     	  main.invoke(remoteData);
         break;
      }
      case 9: {
    	  Function1 onLoadFeeds = listener;
     	  onLoadFeeds.invoke(remoteData);
         break;
      }
      case 10: {
     	  Function1 main = listener;
     	  main.invoke(remoteData);
         break;
      }
      case 11: {
     	  Function1 dESCRIPTION = listener;
     	  dESCRIPTION.invoke(remoteData);
         break;
      }
      case 12: {
    	  Function1 onLoadMessages = listener;
     	  onLoadMessages.invoke(remoteData);
         break;
      }
      case 13: {
    	  Function1 onConfirm = listener;
     	  onConfirm.invoke(remoteData);
         break;
      }
      case 14: {
    	 Function1 onGetMarketList = listener;
    	 onGetMarketList.invoke(remoteData);
         break;
      }
      case 15: {
    	  Function1 onGetMarketList = listener;
    	  onGetMarketList.invoke(remoteData);
         break;
      }
      default: {
    	  Function1 callback = listener;
   	      callback.invoke(remoteData);
      }
      }

   }
}
