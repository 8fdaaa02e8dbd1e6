// Page side of the device's WebView stand-in (ShadowProviderWebView): a loaded page's inline scripts
// run on Rhino in a scope holding window, each addJavascriptInterface object under its name (its
// @JavascriptInterface methods) and a document over the page's elements found by a plain tag scan
// (attributes as properties; a <video> has paused, src, currentSrc, pause(), play(), and plays when
// it has autoplay). Its text is kept as plain lines (a line per block element and per clickable
// element: button, a, or one with onclick), among whose clickable elements one may have the focus.
package com.baidu.webkit.sdk.internal.original;

import android.util.Log;
import android.webkit.JavascriptInterface;

import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.LambdaFunction;
import org.mozilla.javascript.NativeJSON;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

import java.lang.reflect.Method;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class PageScope {
    private static final Pattern SCRIPT = Pattern.compile("(?is)<script([^>]*)>(.*?)</script>");
    private static final Pattern TAG = Pattern.compile("<(/?)([a-zA-Z][\\w-]*)([^>]*)>");
    private static final Pattern BLOCK = Pattern.compile("(?i)br|p|div|h[1-6]|ul|ol|li|table|tr|form|section|header|footer|hr|pre|blockquote|body|button|a");
    private static final Pattern HIDDEN = Pattern.compile("(?i)head|title|style");
    private static final Pattern ATTR = Pattern.compile("([\\w-]+)(?:\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+)))?");

    private final String mUrl;
    private final ScriptableObject mScope;
    private final Scriptable mDocument;
    private final List<Scriptable> mElements = new ArrayList<Scriptable>();
    private final List<Object[]> mListeners = new ArrayList<Object[]>();
    private final List<String> mLines = new ArrayList<String>();
    private final List<Scriptable> mClickables = new ArrayList<Scriptable>();
    private final List<Integer> mClickableLines = new ArrayList<Integer>();
    private int mFocus = -1;

    /** Builds the page's scope, runs its inline scripts in order, then starts its autoplay videos. */
    PageScope(String url, String html, Map<String, Object> bridges) {
        mUrl = url;
        Context cx = enter();
        try {
            mScope = cx.initStandardObjects();
            mScope.put("window", mScope, mScope);
            for (Map.Entry<String, Object> b : bridges.entrySet()) {
                mScope.put(b.getKey(), mScope, bridge(cx, b.getValue()));
            }
            mDocument = cx.newObject(mScope);
            fn(mDocument, "getElementsByTagName", (c, s, t, a) -> {
                List<Object> found = new ArrayList<Object>();
                for (Scriptable e : mElements) {
                    if (e.get("tagName", e).toString().equalsIgnoreCase(Context.toString(a[0]))) {
                        found.add(e);
                    }
                }
                return c.newArray(mScope, found.toArray());
            });
            fn(mDocument, "addEventListener", (c, s, t, a) -> {
                mListeners.add(a);
                return Undefined.instance;
            });
            mScope.put("document", mScope, mDocument);
            String page = SCRIPT.matcher(html).replaceAll("").replaceAll("(?s)<!--.*?-->|<![^>]*>", "");
            Matcher tag = TAG.matcher(page);
            StringBuilder line = new StringBuilder();
            boolean shown = true;
            int at = 0;
            while (tag.find()) {
                if (shown) {
                    line.append(page, at, tag.start());
                }
                at = tag.end();
                String name = tag.group(2);
                if (BLOCK.matcher(name).matches()) {
                    endLine(line);
                }
                if (HIDDEN.matcher(name).matches()) {
                    shown = !tag.group(1).isEmpty();
                }
                if (tag.group(1).isEmpty()) {
                    Scriptable e = element(cx, name, tag.group(3));
                    mElements.add(e);
                    if (name.equalsIgnoreCase("button") || name.equalsIgnoreCase("a") || e.has("onclick", e)) {
                        endLine(line);
                        mClickables.add(e);
                        mClickableLines.add(mLines.size());
                    }
                }
            }
            line.append(page.substring(at));
            endLine(line);
            Matcher script = SCRIPT.matcher(html);
            while (script.find()) {
                if (!script.group(1).contains("src")) {
                    eval(cx, script.group(2));
                }
            }
            for (Scriptable e : mElements) {
                if (e.has("autoplay", e) && e.get("play", e) instanceof Function) {
                    ((Function) e.get("play", e)).call(cx, mScope, e, new Object[0]);
                }
            }
        } finally {
            Context.exit();
        }
    }

    /** Runs a script in the page's scope; gives its value as JSON, as WebView.evaluateJavascript does. */
    String eval(String script) {
        Context cx = enter();
        try {
            Object json = NativeJSON.stringify(cx, mScope, eval(cx, script), null, null);
            return json instanceof String ? (String) json : "null";
        } finally {
            Context.exit();
        }
    }

    /** The page's text, a line per block and per clickable element. */
    List<String> lines() {
        return mLines;
    }

    /** The line of the clickable element that has the focus; -1 when none has it. */
    int focusedLine() {
        return mFocus < 0 ? -1 : mClickableLines.get(mFocus);
    }

    /** Moves the focus to the next (1) or previous (-1) clickable element, the first when none has it. */
    boolean move(int step) {
        int next = mFocus < 0 ? 0 : mFocus + step;
        if (next < 0 || next >= mClickables.size()) {
            return false;
        }
        mFocus = next;
        return true;
    }

    /** Clicks the focused element: its onclick runs in the page's scope. */
    boolean click() {
        if (mFocus < 0) {
            return false;
        }
        Scriptable e = mClickables.get(mFocus);
        if (e.get("onclick", e) instanceof String) {
            eval((String) e.get("onclick", e));
        }
        return true;
    }

    private void endLine(StringBuilder line) {
        String text = line.toString().replaceAll("\\s+", " ").trim();
        if (!text.isEmpty()) {
            mLines.add(text);
        }
        line.setLength(0);
    }

    private Object eval(Context cx, String script) {
        try {
            return cx.evaluateString(mScope, script, mUrl, 1, null);
        } catch (RhinoException e) {
            Log.w("WebView", mUrl + ": " + e.getMessage());
            return null;
        }
    }

    private Scriptable element(Context cx, String name, String attrs) {
        final Scriptable e = cx.newObject(mScope);
        e.put("tagName", e, name.toUpperCase());
        Matcher a = ATTR.matcher(attrs);
        while (a.find()) {
            String v = a.group(2) != null ? a.group(2) : a.group(3) != null ? a.group(3) : a.group(4);
            e.put(a.group(1), e, v == null ? Boolean.TRUE : v);
        }
        if (name.equalsIgnoreCase("video")) {
            Object src = e.get("src", e);
            e.put("currentSrc", e, src instanceof String ? URI.create(mUrl).resolve((String) src).toString() : "");
            e.put("paused", e, Boolean.TRUE);
            fn(e, "pause", (c, s, t, args) -> {
                e.put("paused", e, Boolean.TRUE);
                return Undefined.instance;
            });
            fn(e, "play", (c, s, t, args) -> {
                if (Boolean.TRUE.equals(e.get("paused", e))) {
                    e.put("paused", e, Boolean.FALSE);
                    Scriptable event = c.newObject(mScope);
                    event.put("type", event, "play");
                    event.put("target", event, e);
                    for (Object[] l : new ArrayList<Object[]>(mListeners)) {
                        if ("play".equals(Context.toString(l[0]))) {
                            ((Function) l[1]).call(c, mScope, mDocument, new Object[] {event});
                        }
                    }
                }
                return Undefined.instance;
            });
        }
        return e;
    }

    /** The object's @JavascriptInterface methods, arguments converted to their parameter types. */
    private Scriptable bridge(Context cx, final Object target) {
        Scriptable b = cx.newObject(mScope);
        for (final Method m : target.getClass().getMethods()) {
            if (m.isAnnotationPresent(JavascriptInterface.class)) {
                m.setAccessible(true);
                fn(b, m.getName(), (c, s, t, a) -> {
                    Class<?>[] types = m.getParameterTypes();
                    Object[] args = new Object[types.length];
                    for (int i = 0; i < args.length; i++) {
                        args[i] = Context.jsToJava(i < a.length ? a[i] : null, types[i]);
                    }
                    try {
                        return Context.javaToJS(m.invoke(target, args), mScope);
                    } catch (ReflectiveOperationException e) {
                        throw Context.throwAsScriptRuntimeEx(e);
                    }
                });
            }
        }
        return b;
    }

    private void fn(Scriptable owner, String name, Callable body) {
        owner.put(name, owner, new LambdaFunction(mScope, name, 0, body));
    }

    private static Context enter() {
        Context cx = Context.enter();
        cx.setOptimizationLevel(-1);
        return cx;
    }
}
