/*
 * Two-value enum marking text as expanded or collapsed.
 */
package com.cyrara.app.utils;

public enum SeeMoreTextView$State {
  EXPANDED, COLLAPSED
}
