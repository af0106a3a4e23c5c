// Stand-in for the javax.inject Provider (renamed a_2).
package p3;

public interface a_2 {
    Object get();
}
