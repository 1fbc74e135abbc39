/*
 * Carries no settings; its Builder is the only way to create one, through the private constructor.
 */
package com.pro.ywsh.widget.city;

/**
 * 城市选择器配置
 */
public class JDCityConfig {

    private JDCityConfig() {
    }

    public static class Builder {
        public JDCityConfig build() {
            return new JDCityConfig();
        }
    }
}
