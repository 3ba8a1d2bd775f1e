// Stand-in for the ad SDK (not the ad service): an interstitial's listener.
package cn.sirius.nga.properties;

public interface NGAInsertListener extends NGAListener {
}
