/*
 * Creates views for layout inflation. Fixed methods build particular compat widgets from a context
 * and attribute set, and createView loads any View class by name through reflection. Constructors
 * found by name go into a static cache shared by all instances, while each instance owns the
 * two-slot argument array handed to them. The static block also holds single framework attribute
 * ids and widget package prefixes.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import java.lang.reflect.Constructor;

public class ViewFactory
{
    public static final Class[] constructorSignature;
    public static final int[] onClickAttrs;
    public static final int[] accessibilityHeadingAttrs;
    public static final int[] paneTitleAttrs;
    public static final int[] focusableAttrs;
    public static final String[] widgetPackagePrefixes;
    public static final OverridesMap constructorCache;
    /**
     * Must hold the Context and AttributeSet, in that order, before createView runs; createView
     * does not fill it.
     */
    public final Object[] constructorArgs;
    
    public ViewFactory() {
        this.constructorArgs = new Object[2];
    }
    
    public CompatTextView createTextView(final Context context, final AttributeSet set) {
        return new CompatTextView(context, set);
    }
    
    public AppCompatButton createButton(final Context context, final AttributeSet set) {
        return new AppCompatButton(context, set);
    }
    
    public CompatCheckBox createCheckBox(final Context context, final AttributeSet set) {
        return new CompatCheckBox(context, set, 2130968771);
    }
    
    public CompatEditText createEditText(final Context context, final AttributeSet set) {
        return new CompatEditText(context, set);
    }
    
    public TypefaceApplier createAutoComplete(final Context context, final AttributeSet set) {
        return new TypefaceApplier(context, set);
    }
    
    public final View createView(final Context context, final String name, final String prefix) {
        // The cache key is the bare name without prefix. Once a name resolves under one prefix,
        // later calls with a different prefix reuse that constructor.
        Constructor<? extends View> constructor = (Constructor<? extends View>)ViewFactory.constructorCache.get(name);
        try {
            if (constructor == null) {
                String className;
                // With prefix android.widget. the name Button becomes android.widget.Button.
                if (prefix != null) {
                    className = prefix.concat(name);
                }
                else {
                    className = name;
                }
                // Loading skips class initialization. A class that is not a View, or lacks a
                // (Context, AttributeSet) constructor, throws here and the method returns null.
                constructor = (Constructor<? extends View>)Class.forName(className, false, context.getClassLoader()).asSubclass(View.class).getConstructor((Class<?>[])ViewFactory.constructorSignature);
                ViewFactory.constructorCache.put(name, constructor);
            }
            constructor.setAccessible(true);
            return constructor.newInstance(this.constructorArgs);
        }
        catch (final Exception ex) {
            // Every failure, from a missing class to a throwing constructor, yields null instead
            // of an exception.
            return null;
        }
    }

    static {
        constructorSignature = new Class[] { Context.class, AttributeSet.class };
        onClickAttrs = new int[] { android.R.attr.onClick };
        accessibilityHeadingAttrs = new int[] { android.R.attr.accessibilityHeading };
        paneTitleAttrs = new int[] { android.R.attr.accessibilityPaneTitle };
        focusableAttrs = new int[] { android.R.attr.screenReaderFocusable };
        widgetPackagePrefixes = new String[] { "android.widget.", "android.view.", "android.webkit." };
        constructorCache = new OverridesMap(0);
    }
}
