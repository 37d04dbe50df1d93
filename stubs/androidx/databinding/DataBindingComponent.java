package androidx.databinding;

/**
 * A small stand-in for the data-binding runtime (no registry serves it): the type of the binding
 * component handed to the bindings. This app declares no binding adapters of its own, so it is
 * empty.
 */
public interface DataBindingComponent {
}
