package unnamed;

/** Called with an observation's scope when the reads made under it change. */
public interface ObserverCallback {
    void onChanged(Object scope);
}
