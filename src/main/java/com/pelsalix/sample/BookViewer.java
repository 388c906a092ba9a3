/*
 * Console tool that follows one market: main reads a feed ID and a market ID from the arguments
 * and hands a MarketDataHandlerImpl to MFArgsUtil.startProgram. When the client starts, the
 * handler looks up the feed and market by ID, records their names and subscribes to that market's
 * data. Each market-data callback is then applied to a SampleBook, and the screen is redrawn with
 * the feed and market names followed by the book's text. Every other callback either logs a line
 * or does nothing.
 */
package com.pelsalix.sample;

import com.pelsalix.api.APIFeed;
import com.pelsalix.api.APIMarket;
import com.pelsalix.api.AbstractMFHandler;
import com.pelsalix.api.DropCopy;
import com.pelsalix.api.EventReport;
import com.pelsalix.api.MFArgsUtil;
import com.pelsalix.api.MFClient;
import com.pelsalix.api.MarketView;
import com.pelsalix.api.OrderCancelRejected;
import com.pelsalix.api.OrderCanceled;
import com.pelsalix.api.OrderDone;
import com.pelsalix.api.OrderReceived;
import com.pelsalix.api.OrderRejected;
import com.pelsalix.api.OrderSubmitted;
import com.pelsalix.api.SubscriptionEvent;
import com.pelsalix.api.TradeCapture;

import java.io.IOException;
import java.util.logging.Logger;

/**
 * Subscribes to the market data of one market, given its feed ID and market ID,
 * and redraws that market's book on the console on every update.
 */
public class BookViewer {
    
    /**
     * Its state is the chosen IDs, the names resolved in onStart, and the book built from updates;
     * the names stay null until onStart finds them.
     */
    public static class MarketDataHandlerImpl extends AbstractMFHandler {
        private int _feedID;
        private int _marketID;
        private String _feedName;
        private String _marketName;
        private SampleBook _book;
        private Logger _log;
        
        MarketDataHandlerImpl(int feedID, int marketID, Logger log) {
            this._feedID = feedID;
            this._marketID = marketID;
            this._book = new SampleBook();
            this._log = log;
        }
        
        public void onMarketData(MarketView marketView, MFClient client) {
            _log.info("onMarketData() callback");
            // The book is updated before printing, so each redraw shows the state after this view
            // has been applied.
            _book.update(marketView);
            printBook();
        }
        
        public void onStart(MFClient client) {
            _log.info("onStart() callback");
            
            // The feed's name is read straight from the lookup result, so the feed ID given on the
            // command line has to resolve to a feed the client knows.
            APIFeed hotspot = client.getFeedByID(_feedID);
            _feedName = hotspot.name;
            APIMarket market = client.getMarketByID(hotspot, _marketID);

            // When the market ID is not found in the feed, nothing is subscribed and nothing is
            // printed, so the screen stays as it was.
            if (market != null) {
                _marketName = market.name;
                client.subscribeMD(hotspot.feedID, market.marketID);
                _log.info("subscribed to:" + market);
                printBook();
            }
        }

        public void onDisconnect(MFClient client) {}

        public void onConnect(MFClient client) {}

        public void onSubscriptionEvent(SubscriptionEvent se, MFClient client) {
            _log.info("onSubscriptionEvent() callback: " + se);
        }

        public void onStop(MFClient client) {}

        private String line() {
            StringBuilder s = new StringBuilder("");
            // Builds a rule of 106 dashes followed by a newline.
            for (int i = 0; i < 106; i++) { s.append('-');} 
            return s.toString() + "\n";
        }
        
        public String toString() {
            StringBuilder s = new StringBuilder("   Feed : " 
                    + _feedName 
                    + "   Market : " 
                    + _marketName);
            // No newline is added here between the header and the book's text.
            s.append(_book.toString()); 
            
            return s.toString();
        }
        
        private void printBook() {
            clearConsole();
            System.out.println(this.toString());
        }

        public void clearConsole() {
            // ESC[ starts an ANSI control sequence; the two prints below send the cursor home and
            // erase downward, so each redraw replaces the last one instead of scrolling.
            final String ESC = "\033[";
            System.out.print(ESC + "0;0H"); // move to 0,0
            System.out.print(ESC + "0J"); // clear from cursor down
            System.out.flush();
        }

        public void onOrderSubmitted(OrderSubmitted e, MFClient client) {}
        public void onBatchComplete(int batchDefID, MFClient client) {}
        public void onEventReport(EventReport eventReport, MFClient client) {}
        public void onOrderReceived(OrderReceived orderReceived, MFClient client) {}
        public void onOrderRejected(OrderRejected orderRejected, MFClient client) {}
        public void onOrderCanceled(OrderCanceled orderCanceled, MFClient client) {}
        public void onOrderCancelRejected(OrderCancelRejected orderCancelRejected, MFClient client) {}
        public void onDropCopy(DropCopy dropCopy, MFClient client) {}
        public void onTradeCapture(TradeCapture tradeCapture, MFClient client) {}
        public void onOrderDone(OrderDone orderDone, MFClient client) {}
    }

    public static void main(String args[]) throws IOException, InterruptedException {
        // Exactly two arguments are required; any other count ends the process with status 1 and
        // prints no message.
        if (args.length != 2)
            System.exit(1);
    	// Arguments are trimmed before parsing; non-numeric text throws NumberFormatException.
    	int feedID = Integer.parseInt(args[0].trim());
    	int marketID = Integer.parseInt(args[1].trim());
        Logger log = Logger.getLogger("example");
        // The full argument array is passed on along with the handler.
        MFArgsUtil.startProgram(args, new MarketDataHandlerImpl(feedID, marketID, log), log);
    }
}
