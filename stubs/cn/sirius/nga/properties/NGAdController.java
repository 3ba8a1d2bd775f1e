// Stand-in for the ad SDK (not the ad service): what onReadyAd hands the listener.
package cn.sirius.nga.properties;

public interface NGAdController {
}
