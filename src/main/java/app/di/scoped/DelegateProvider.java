package app.di.scoped;

/** A provider that SingleCheckProvider can memoize. */
public interface DelegateProvider extends javax.inject.Provider {
}
