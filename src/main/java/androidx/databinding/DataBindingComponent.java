package androidx.databinding;

/** What the Android build generates for data binding: no binding adapter here needs a getter. */
public interface DataBindingComponent {
}
