package android.databinding;

/**
 * What the data binding compiler generates for this app: it names no binding adapters of its own,
 * so the component has no members.
 */
public interface DataBindingComponent {
}
