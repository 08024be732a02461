/*
 * Holds one store product as the script side declares it, with an id, a type, and the SkuDetails
 * that IAPClient fills in later. fromJSON builds a product from an {id, type} object, and toJSON
 * renders the packId form sent back to the script side.
 */
package org.cocos2dx.javascript.natives.iap;

import com.android.billingclient.api.SkuDetails;

import org.json.JSONException;
import org.json.JSONObject;

public class IAPProduct {
    public enum IAPType {
        Cons("Cons"),
        NonCons("NonCons"),
        Subs("Subs");

        private final String type;

        IAPType(String type) {
            this.type = type;
        }

        /**
         * Returns the same text as the constant's name, for example "Subs".
         */
        public String asStr() {
            return type;
        }
    }

    public String id;
    IAPType type;
    SkuDetails skuDetails;

    IAPProduct(String id_, IAPType type_) {
        id = id_;
        type = type_;
        skuDetails = null;
    }

    public static IAPProduct fromJSON(JSONObject obj) throws JSONException {
        // type must be exactly Cons, NonCons or Subs; any other text makes valueOf throw
        // IllegalArgumentException. A missing key throws JSONException.
        return new IAPProduct(obj.getString("id"), IAPType.valueOf(obj.getString("type")));
    }

    String toJSON() {
        // For example, id "gem_pack" becomes { packId: "gem_pack" }, which IAPBridge joins into an
        // array.
        return String.format("{ packId: \"%s\" }", id);
    }
}
