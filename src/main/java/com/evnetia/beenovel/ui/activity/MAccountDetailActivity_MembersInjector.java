/*
 * Writes the given RequestAPI into the activity's bookApi field for the profile save request.
 */
package com.evnetia.beenovel.ui.activity;

import com.evnetia.beenovel.network.RequestAPI;

public final class MAccountDetailActivity_MembersInjector {
  public static void injectBookApi(MAccountDetailActivity instance, RequestAPI bookApi) {
    instance.bookApi = bookApi;
  }
}
