/*
 * Callback interface that receives the Coach a user tapped.
 */
package com.cyrara.app.view.bus.adapters;

import com.cyrara.app.data.models.responses.bus.Coach;

public interface CoachClickListener {
  void onCoachClick(Coach coach);
}
