/*
 * Marker interface with no members; presenter type bounds require views to implement it.
 */
package cz.brinolio.lib.rxmvp.arch;

@SuppressWarnings("ALL")
public interface MvpView {

}
