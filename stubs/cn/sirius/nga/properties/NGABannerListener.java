// Stand-in for the ad SDK (not the ad service): a banner's listener.
package cn.sirius.nga.properties;

public interface NGABannerListener extends NGAListener {
}
