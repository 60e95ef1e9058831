/*
 * Flattens a list of V1Config key/value entries into the single map held by a Config.
 */
package com.zenvitec.lib.config.data

import com.zenvitec.config.model.V1Config
import com.zenvitec.lib.config.domain.model.Config

class ConfigMapper {
    fun transform(configs: List<V1Config>): Config {
        val map = HashMap<String, String>()
        for (config in configs) {
            // If a key appears more than once, the later entry overwrites the earlier one.
            map[config.key] = config.value
        }
        return Config(map)
    }
}
