/*
 * Blurs bitmaps with RenderScript's intrinsic blur, or, when its fields hold markdown objects,
 * walks a markdown tree and adds text and spans. Blurring needs a successful prepare before blur,
 * and release frees the context, the script and both allocations. The markdown walk starts at
 * dispatchNode, which passes each node to its registered visitor or to visitChildren. Visitors
 * call back into the text and span helpers.
 */
package app.dao;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import blur.BitmapBlur;

import markdown.MarkdownNode;

import span.NodeRenderer;

import visitor.NodeVisitor;
import visitor.TextBuilder;

import java.util.Map;

/**
 * The four untyped fields take different roles depending on how the instance is set up:
 * RenderScript blur or markdown rendering (its database role is WordListDao). Each method casts them for its own role and
 * throws ClassCastException if it is used on an instance set up for another role.
 */
public final class BlurEffect implements BitmapBlur {
    /**
     * Static and shared by every instance, so it is computed at most once per process, on the
     * first setup failure that has a non-null context.
     */
    public static Boolean debuggable;
    public Object inputAlloc;
    public Object renderScript;
    public Object blurScript;
    public Object outputAlloc;

    /**
     * Needs a prior successful prepare. bitmap2 must have the size of the bitmap given to prepare,
     * because the output allocation was shaped from that bitmap.
     */
    @Override
    public final void blur(Bitmap bitmap, Bitmap bitmap2) {
        ((Allocation) this.inputAlloc).copyFrom(bitmap);
        ((ScriptIntrinsicBlur) this.blurScript).setInput((Allocation) this.inputAlloc);
        ((ScriptIntrinsicBlur) this.blurScript).forEach((Allocation) this.outputAlloc);
        ((Allocation) this.outputAlloc).copyTo(bitmap2);
    }

    /**
     * Returns false when RenderScript setup fails in a non-debuggable app. The context and script
     * are kept between calls. The radius, which the platform accepts above 0 up to 25, and both
     * allocations are redone on every call.
     */
    @Override
    public final boolean prepare(Context context, Bitmap srcBitmap, float f) {
        RenderScript current = (RenderScript) this.renderScript;
        if (current == null) {
            try {
                RenderScript create = RenderScript.create(context);
                this.renderScript = create;
                // renderScript is already set when the script is created, so if this call throws,
                // the release on the failure path can still destroy the context.
                this.blurScript = ScriptIntrinsicBlur.create(create, Element.U8_4(create));
            } catch (RSRuntimeException e) {
                // flag 2 is ApplicationInfo.FLAG_DEBUGGABLE: debug builds rethrow
                if (debuggable == null && context != null) {
                    debuggable = Boolean.valueOf((context.getApplicationInfo().flags & 2) != 0);
                }
                if (!debuggable.equals(Boolean.TRUE)) {
                    release();
                    return false;
                }
                throw e;
            }
        }
        ((ScriptIntrinsicBlur) this.blurScript).setRadius(f);
        // The allocations of an earlier prepare are destroyed before new ones replace them.
        if (this.inputAlloc != null) ((Allocation) this.inputAlloc).destroy();
        if (this.outputAlloc != null) ((Allocation) this.outputAlloc).destroy();
        // Usage 1 is Allocation.USAGE_SCRIPT, and no mipmaps are built.
        this.inputAlloc = Allocation.createFromBitmap((RenderScript) this.renderScript, srcBitmap, Allocation.MipmapControl.MIPMAP_NONE, 1);
        // Sharing the input's type gives the output the source bitmap's dimensions and element
        // layout.
        this.outputAlloc = Allocation.createTyped((RenderScript) this.renderScript, ((Allocation) this.inputAlloc).getType());
        return true;
    }

    /**
     * A block that is not last gets a blank line after it. Text "abc" becomes "abc\n\n", while
     * "abc\n" gains only one newline. The last sibling adds nothing.
     */
    public void visitBlock(MarkdownNode node) {
        if (node.next != null) {
            ensureNewline();
            ((TextBuilder) this.inputAlloc).append('\n');
        }
    }

    public void ensureNewline() {
        TextBuilder textBuilder = (TextBuilder) this.inputAlloc;
        StringBuilder sb = textBuilder.text;
        // Empty text, or text that already ends in a newline, is left alone.
        if (sb.length() > 0 && '\n' != sb.charAt(sb.length() - 1)) {
            textBuilder.append('\n');
        }
    }

    public int length() {
        return ((TextBuilder) this.inputAlloc).text.length();
    }

    /**
     * A null span, a negative i, or an i at or past the end adds nothing. With 10 characters, i =
     * 4 spans 4 to 10, and i = 10 is skipped as empty.
     */
    public void insertSpan(int i, Object obj) {
        TextBuilder textBuilder = (TextBuilder) this.inputAlloc;
        StringBuilder sb = textBuilder.text;
        int length = sb.length();
        if (obj != null) {
            int length2 = sb.length();
            // span runs from i to the current end of the text
            if (length > i && i >= 0 && length <= length2) {
                TextBuilder.setSpans(textBuilder, obj, i, length);
            }
        }
    }

    /**
     * Renderers are keyed by the node's exact runtime class, so a subclass needs its own entry.
     * Without an entry, no span is added.
     */
    public void renderNode(MarkdownNode markdownNode, int i) {
        Class<?> cls = markdownNode.getClass();
        RenderConfiguration configuration = (RenderConfiguration) this.renderScript;
        NodeRenderer nodeRenderer = (NodeRenderer) ((com.bumptech.glide.j) configuration.spansFactory).a.get(cls);
        if (nodeRenderer != null) {
            insertSpan(i, nodeRenderer.createSpan(configuration, (com.bumptech.glide.i_2) this.blurScript));
        }
    }

    /**
     * Node types with no visitor are walked through rather than skipped, so their children are
     * still visited.
     */
    public void dispatchNode(MarkdownNode node) {
        NodeVisitor nodeVisitor = (NodeVisitor) ((Map) this.outputAlloc).get(node.getClass());
        if (nodeVisitor != null) {
            nodeVisitor.visit(this, node);
            return;
        }
        visitChildren(node);
    }

    public void visitChildren(MarkdownNode node) {
        MarkdownNode node2 = node.firstChild;
        while (node2 != null) {
            // The next sibling is read before accept, so a visitor that unlinks the current node
            // does not end the loop early.
            MarkdownNode node3 = node2.next;
            node2.accept(this);
            node2 = node3;
        }
    }

    /**
     * Frees the allocations, then the script, then the context that owns them. Each field is
     * nulled, which makes a second release harmless and lets prepare rebuild everything.
     */
    @Override
    public final void release() {
        Allocation allocation = (Allocation) this.inputAlloc;
        if (allocation != null) {
            allocation.destroy();
            this.inputAlloc = null;
        }
        Allocation allocation2 = (Allocation) this.outputAlloc;
        if (allocation2 != null) {
            allocation2.destroy();
            this.outputAlloc = null;
        }
        ScriptIntrinsicBlur scriptIntrinsicBlur = (ScriptIntrinsicBlur) this.blurScript;
        if (scriptIntrinsicBlur != null) {
            scriptIntrinsicBlur.destroy();
            this.blurScript = null;
        }
        RenderScript renderScript2 = (RenderScript) this.renderScript;
        if (renderScript2 != null) {
            renderScript2.destroy();
            this.renderScript = null;
        }
    }

    public BlurEffect() {
    }
}
