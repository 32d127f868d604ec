package app.tempo;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.bbrister.tempodrone.R;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;

/**
 * Checks purchases with the "premium" SKU against an RSA signature made with the base64 public key
 * stored in the app resources.
 */
public class PurchaseHelper implements c.a.a.a.i {
  public b.b.k.h activity;
  
  public PurchaseHelper(b.b.k.h activity) {
    this.activity = activity;
  }
  
  /**
   * Returns the first purchase whose SKU equals "premium" (ignoring case) and whose signature
   * verifies, or null. If a premium purchase was seen but none verified, a toast is shown unless
   * silent is set.
   */
  public final c.a.a.a.h findValidPurchase(c.a.a.a.h.a_2 purchases, boolean silent) {
    // Get the public key from the app resources
    Context context = activity.getApplicationContext();
    String publicKey = context.getString(R.string.public_key);
    
    boolean invalidSig = false;
    List<c.a.a.a.h> purchaseList = purchases.a;
    // A null list returns at once, so no warning is shown even when silent is false.
    if (purchaseList == null) {
      return null;
    }
    for (c.a.a.a.h p: purchaseList) {
      // Purchases with any other SKU are skipped and never count as having an invalid signature.
      if (!p.b().equalsIgnoreCase("premium")) {
        continue;
      }
      
      boolean valid = false;
      try {
        String signedData = p.a;
        String signature = p.b;
        // If the data, the key or the signature is empty, valid stays false, so the purchase is
        // treated as having an invalid signature.
        if (!TextUtils.isEmpty(signedData) &&
            !TextUtils.isEmpty(publicKey) &&
            !TextUtils.isEmpty(signature))  {
          // Decode the RSA public key
          PublicKey key;
          try {
            // The key resource must be base64 X.509 (SubjectPublicKeyInfo) DER. A bad key throws,
            // is caught by the outer catch, and leaves valid false.
            byte[] decodedKey = Base64.decode(publicKey, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            key = keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
          } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
          } catch (InvalidKeySpecException e) {
            throw new IllegalArgumentException(e);
          }
          
          // Check the purchase data against its signature
          byte[] signatureBytes = Base64.decode(signature, Base64.DEFAULT);
          try {
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(signedData.getBytes());
            valid = verifier.verify(signatureBytes);
          } catch (NoSuchAlgorithmException | InvalidKeyException | SignatureException e) {
            valid = false;
          }
        }
      }
      catch (Exception e) {
        // Unexpected state, just invalidate the purchase
        String msg = "Got an exception trying to validate a purchase: " + e;
      }
      
      // Every failure path reaches this point with valid false, including the rethrown key errors.
      if (!valid) {
        invalidSig = true;
      }
      else {
        return p;
      }
    }
    
    // Give a warning if we found a purchase with premium SKU but with invalid signature
    if (invalidSig && !silent) {
      Toasts.show(activity.l(), 
        activity.getString(R.string.purchase_invalid_signature));
    }
    
    // We haven't found the premium purchase, return null
    return null;
  }

  public void showPurchaseError(c.a.a.a.g billingResult) {
    // Hide error messages that simply mean the user canceled the purchase
    if (billingResult.a != 0 && billingResult.a != 1) {
      Toasts.show(activity.l(), 
        String.format(activity.getString(R.string.purchase_fail), 
            "premium", billingResult.b));
    }
  }

  // Process completed purchases
  public void d(c.a.a.a.g billingResult,
                List<c.a.a.a.h> purchases) {
    // A code of 0 with a null list takes the else branch, where showPurchaseError stays silent for
    // code 0.
    if (billingResult.a == 0 && purchases != null) {
      boolean purchased = false;
      for (c.a.a.a.h p: purchases) {
        // Only purchases whose a() is 1 are processed, and the others are skipped without a
        // message.
        if (p.a() == 1) {
          processPurchase(p);
          purchased = true;
        }
      }
      // The activity is recreated once after the loop, not once per purchase.
      if (purchased) {
        // The user purchased the app, reload the activity
        activity.recreate();
      }
    } else {
      // Handle any other error codes.
      showPurchaseError(billingResult);
    }
  }
  
  /**
   * Creates a PurchaseAcknowledgeTask only when c() is false and a() is 1. The new object is not
   * kept.
   */
  public final void processPurchase(c.a.a.a.h purchase) {
    if (purchase.c()) {
      // Purchase already acknowledged, do nothing
      return;
    }
    
    if (purchase.a() == 1) {
      // Purchase completed, acknowledge it
      new PurchaseAcknowledgeTask(activity, this, purchase);
    }
  }
  
  public interface PurchaseCallback {
    public void onResult(boolean validPurchase);
  }
}
