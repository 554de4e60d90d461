/*
 * Seeds the server with one font and one sentence, then checks the two startup requests. initFont
 * with a ServerFontsCallback must add the server's font to FontController's list along with its
 * download URL. handleApiCall over fetchDefaultConfigCoroutine must return a SuccessResult that
 * carries the seeded English sentence.
 */
package com.mobile.shannon.pax.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mobile.shannon.base.service.SuccessResult;
import com.mobile.shannon.pax.aigc.ServerFontsCallback;
import com.mobile.shannon.pax.entity.resource.ChickenSoupSentence;
import com.mobile.shannon.pax.entity.resource.FontItem;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.ApiServer;
import testsupport.Backend;

/** What AppStartupCoroutine asks the server for at start: a sentence, and the fonts to download. */
@RunWith(RobolectricTestRunner.class)
public class StartupResourcesTest {
  @Test
  public void serverFontsJoinTheListAndASentenceComes() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    server.addFont(7, "Lora", "http://fonts.test/lora.ttf", "http://fonts.test/lora.png", 1000, "en");
    server.addChickenSoup("Keep going.", "继续前进。");

    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, c) -> FontController.INSTANCE.initFont(new ServerFontsCallback(), c));
    // If no item has the font name Lora, lora stays null and the URL check below throws.
    FontItem lora = null;
    for (FontItem item : FontController.INSTANCE.getFontItems()) {
      if (item.getFont().equals("Lora")) lora = item;
    }
    assertEquals("http://fonts.test/lora.ttf", lora.getDownloadUrl());

    Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, c) -> FontController.INSTANCE.handleApiCall(false, FetchDefaultConfigCoroutineKt.fetchDefaultConfigCoroutine(), c));
    // The result itself is the assertion message, so a failure shows what the call returned
    // instead of a success.
    assertTrue(String.valueOf(result), result instanceof SuccessResult);
    assertEquals("Keep going.", ((ChickenSoupSentence) ((SuccessResult<?>) result).getData()).getEnContent());
  }
}
