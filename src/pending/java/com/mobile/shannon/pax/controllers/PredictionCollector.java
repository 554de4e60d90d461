/*
 * Appends predictions to a list supplied by the caller, with mode choosing how invoke reads each
 * value: a List is added whole, a DiscoverSearchPrediction gives its non-null prediction texts,
 * and an AutoCompleteResponse gives its predictions. Every branch returns z5.l_2.a.
 */
package com.mobile.shannon.pax.controllers;

import com.mobile.shannon.pax.entity.dictionary.AutoCompleteResponse;
import com.mobile.shannon.pax.entity.file.DiscoverSearchPrediction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PredictionCollector implements k6.l_2 {
   public final int mode;
   public final ArrayList items;

   public PredictionCollector(ArrayList items, int mode) {
      this.mode = mode;
      // Stores the caller's list itself, not a copy, so whoever passed it in sees what invoke
      // adds.
      this.items = items;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.mode) {
         // Modes 0 and 1 behave the same; a null value makes addAll throw NullPointerException.
         case 0: {
            Collection collection = (Collection) (List) value;
            this.items.addAll(collection);
            return z5.l_2.a;
         }
         case 1: {
            Collection collection = (Collection) (List) value;
            this.items.addAll(collection);
            return z5.l_2.a;
         }
         case 2: {
            DiscoverSearchPrediction searchPrediction = (DiscoverSearchPrediction) value;
            Collection<DiscoverSearchPrediction.Prediction> predictions = (Collection) searchPrediction.getPredictions();
            // A null or empty prediction list adds nothing; for texts "a", null, "b" only "a" and
            // "b" reach texts before k_2.H is applied.
            if (predictions != null && !predictions.isEmpty()) {
               Iterable<DiscoverSearchPrediction.Prediction> predictionItems = (Iterable) searchPrediction.getPredictions();
               ArrayList texts = new ArrayList<>();
               for (DiscoverSearchPrediction.Prediction item : predictionItems) {
                  String text = item.getPrediction();
                  if (text != null) {
                     texts.add(text);
                  }
               }
               Collection collection = (Collection) kotlin.collections.k_2.H(texts);
               this.items.addAll(collection);
            }
            return z5.l_2.a;
         }
         // Any mode other than 0, 1 or 2, such as 3, reads the value as an AutoCompleteResponse;
         // null or empty predictions add nothing.
         default: {
            AutoCompleteResponse response = (AutoCompleteResponse) value;
            Collection<String> predictions = (Collection) response.getPredictions();
            if (predictions != null && !predictions.isEmpty()) {
               Collection<String> suggestions = (Collection) response.getPredictions();
               this.items.addAll(suggestions);
            }
            return z5.l_2.a;
         }
      }
   }
}
