/*
 * Reuses four untyped slots for three unrelated jobs: reading and removing string preferences,
 * blurring bitmaps with RenderScript, and keeping a map of weakly referenced cache entries. Which
 * job an instance can do depends on how its slots were filled, because each method casts the slots
 * to the types its own job needs. The blur methods follow a lifecycle: prepare first, then any
 * number of blur calls, then release.
 */
package app.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.CancellationSignal;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import blur.BitmapBlur;

import cache.CacheKey;
import cache.CacheListener;
import cache.CacheResult;
import cache.CacheValue;
import cache.WeakCacheEntry;

import com.mobile.shannon.pax.database.PaxRoomDatabase_Impl;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;

import kotlin.coroutines.Continuation;

import app.helper.AppHelper;
import util.StringUtils;

public final class LocalDataStore implements BitmapBlur {
  /**
   * For preferences, owner is the file name, renderer the SharedPreferences, input a pending
   * Editor and output the Context. For blurring, they are the RenderScript, the blur script and
   * the input and output allocations. For the cache, renderer is a HashMap, input a ReferenceQueue
   * and output a CacheListener. Calling a method from another role throws ClassCastException.
   */
  public Object owner;
  public Object renderer;
  public Object input;
  public Object output;

  /**
   * Shared by all instances and computed once, on the first RenderScript failure seen with a
   * non-null context.
   */
  public static Boolean debuggable = null;


  public LocalDataStore(Context context, String sharedName) {
    owner = sharedName;

    renderer = null;
    input = null;
    output = context;
    if (null != context) {
      renderer = context.getSharedPreferences(sharedName, Context.MODE_PRIVATE);
    }
  }

  @Override
  public void blur(Bitmap in, Bitmap out) {
    Allocation input = (Allocation) this.input;
    Allocation output = (Allocation) this.output;

    input.copyFrom(in);
    ((ScriptIntrinsicBlur) renderer).setInput(input);
    ((ScriptIntrinsicBlur) renderer).forEach(output);
    output.copyTo(out);
  }

  @Override
  public boolean prepare(Context context, Bitmap buffer, float radius) {
    // owner must be null or a RenderScript here, so an instance built with a preferences name
    // cannot blur. A new RenderScript and blur script are made whenever owner is null, as it is
    // after release.
    RenderScript rs = (RenderScript) owner;
    if (rs == null) {
      try {
        rs = RenderScript.create(context);
        owner = rs;
        renderer = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
      } catch (RSRuntimeException e) {
        if (debuggable == null && context != null) {
          debuggable = (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        }
        // debuggable builds rethrow; release builds give up on blurring
        if (debuggable.equals(true)) {
          throw e;
        }
        release();
        return false;
      }
    }

    ((ScriptIntrinsicBlur) renderer).setRadius(radius);

    // Previous allocations are destroyed first, so each prepare call sizes the input and output
    // allocations to the new buffer.
    if (input != null) {
      ((Allocation) input).destroy();
      input = null;
    }

    if (output != null) {
      ((Allocation) output).destroy();
      output = null;
    }

    input = Allocation.createFromBitmap(
        (RenderScript) owner, buffer, Allocation.MipmapControl.MIPMAP_NONE,
        Allocation.USAGE_SCRIPT);

    output = Allocation.createTyped(
        (RenderScript) owner, ((Allocation) input).getType());

    return true;
  }

  @Override
  public void release() {
    // Each slot is nulled after destroy, so a second release does nothing and the next prepare
    // starts from scratch.
    if (input != null) {
      ((Allocation) input).destroy();
      input = null;
    }

    if (output != null) {
      ((Allocation) output).destroy();
      output = null;
    }

    if (renderer != null) {
      ((ScriptIntrinsicBlur) renderer).destroy();
      renderer = null;
    }

    if (owner != null) {
      ((RenderScript) owner).destroy();
      owner = null;
    }
  }


public String getString(String key) {
        if (null != renderer) {
            // A missing key reads as an empty string, and any value that StringUtils.isEmpty
            // rejects also comes back as "".
            String v = ((SharedPreferences) renderer).getString(key, "");
            if (!StringUtils.isEmpty(v)) {
                return v;
            }
        }
        return "";
    }



    public synchronized void putEntry(CacheKey key, CacheResult newValue) {
      WeakCacheEntry newEntry = new WeakCacheEntry(key, newValue, (ReferenceQueue) this.input);
      // The replaced entry loses its value, so a later processRemoval for it notifies no listener.
      WeakCacheEntry oldEntry = (WeakCacheEntry) ((HashMap) this.renderer).put(key, newEntry);
      if (oldEntry != null) {
        oldEntry.value = null;
        oldEntry.clear();
      }
    }
    public void reload() {
      System.currentTimeMillis();
      SharedPreferences.Editor editor = (SharedPreferences.Editor)this.input;
      if (editor != null) {
        // Removals queued by removeKey are written only here, by a synchronous commit.
        editor.commit();
      }
      if (null != (SharedPreferences)this.renderer) {
        if (null != (Context)this.output) {
          this.renderer = ((Context)this.output).getSharedPreferences((String)this.owner, Context.MODE_PRIVATE);
        }
      }
    }
    public void removeKey(String key) {
      // Empty keys and the key "t" are never removed.
      if (StringUtils.isEmpty(key) || key.equals("t")) {
        return;
      }
      // The Editor is created on first use and then kept, so several removals collect until reload
      // commits them.
      if (null == this.input && null != (SharedPreferences)this.renderer) {
        this.input = ((SharedPreferences)this.renderer).edit();
      }
      if (this.input != null) {
        ((SharedPreferences.Editor)this.input).remove(key);
      }
    }

    public void processRemoval(WeakCacheEntry entry) {
      CacheValue value;
      synchronized (this) {
        ((HashMap) this.renderer).remove(entry.key);
        if (!entry.isCacheable || (value = entry.value) == null) {
          return;
        }
      }
      // The listener is called after the synchronized block ends, so this store's lock is not held
      // during the callback.
      CacheResult cacheResult = new CacheResult(value, true, false, entry.key, (CacheListener)this.output);
      ((CacheListener) this.output).onReleased(entry.key, cacheResult);
    }


  // Its database form (the local-document content DAO: this constructor and getLocalDocContent)
  // is LocalDocContentDao, in the build.

  public LocalDataStore() {}

}
