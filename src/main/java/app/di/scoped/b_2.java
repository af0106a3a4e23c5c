package app.di.scoped;

/** A provider that SingleCheckProvider can memoize. */
public interface b_2 extends javax.inject.Provider {
}
