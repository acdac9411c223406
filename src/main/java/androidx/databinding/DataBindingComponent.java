package androidx.databinding;

/**
 * Declares no binding adapters, as none of the app's layouts uses an instance adapter.
 */
public interface DataBindingComponent {
}
