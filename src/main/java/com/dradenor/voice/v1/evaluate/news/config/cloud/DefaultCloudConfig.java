/*
 * Adds nothing to CloudConfig and holds the same public fields.
 */
package com.dradenor.voice.v1.evaluate.news.config.cloud;

public class DefaultCloudConfig extends CloudConfig{


}
