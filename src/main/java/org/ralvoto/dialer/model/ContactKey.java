/*
 * Value object for a contact entry whose equality covers most of its fields but whose hash uses
 * only contactUri and displayName. Keys that are equal always share those two fields, so the hash
 * stays consistent with equals. formattedNumber and label take no part in either.
 */
package org.ralvoto.dialer.model;

import android.net.Uri;
import android.text.TextUtils;

import org.ralvoto.dialer.core.UriUtil;

/**
 * 联系人关键字
 */
public final class ContactKey {
  /**
   * A single shared instance with every field at its default; the field is public and not final,
   * so any change to it is seen by every user.
   */
  public static ContactKey EMPTY = new ContactKey();

  public long dateAdded;
  public String displayName;
  public Uri photoUri;
  public String lookupKey;
  public String normalizedNumber;
  public String phoneticName;
  public String sortKey;
  public int type;
  public Uri contactUri;
  public String formattedNumber;
  public String label;

  /**
   * Generates a hash code for the contact key.
   * 
   * @return hash code.
   */
  @Override
  public final int hashCode() {
    int nameHash = 0;
    int uriHash;
    if (this.contactUri == null) {
      uriHash = 0;
    } else {
      uriHash = this.contactUri.hashCode();
    }
    // Example: with both fields null, result is 31 and the method returns 31 * 31 = 961.
    int result = 31 + uriHash;

    if (this.displayName != null) {
      nameHash = this.displayName.hashCode();
    }
    return 31 * result + nameHash;
  }

  /**
   * Checks the contact key for equality with another {@link ContactKey}.
   * 
   * @param obj The object to compare against.
   * @return true if the objects are the same, false otherwise.
   */
  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (obj == null) {
      return false;
    }

    if (getClass() != obj.getClass()) {
      return false;
    }

    ContactKey other = (ContactKey) obj;

    // UriUtil.uriEquals and TextUtils.equals both treat two nulls as equal and one null as
    // unequal.
    if (!UriUtil.uriEquals(this.contactUri, other.contactUri))
      return false;

    if (!TextUtils.equals(this.displayName, other.displayName))
      return false;

    if (this.type != other.type) {
      return false;
    }

    if (!TextUtils.equals(this.phoneticName, other.phoneticName))
      return false;

    if (!TextUtils.equals(this.sortKey, other.sortKey))
      return false;

    if (!TextUtils.equals(this.lookupKey, other.lookupKey))
      return false;

    if (!TextUtils.equals(this.normalizedNumber,
            other.normalizedNumber))
      return false;

    if (this.dateAdded != other.dateAdded) {
      return false;
    }

    if (!UriUtil.uriEquals(this.photoUri, other.photoUri))
      return false;

    return true;
  }
}
