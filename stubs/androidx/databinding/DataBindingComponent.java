// A small replacement for the androidx data-binding runtime (databinding-runtime), which no registry here serves.
package androidx.databinding;

/**
 * The component handed through the generated bindings; this app declares no binding adapter that needs one.
 */
public interface DataBindingComponent {
}
