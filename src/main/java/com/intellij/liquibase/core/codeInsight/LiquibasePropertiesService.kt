/*
 * Loads the catalog of known Liquibase properties once, from a bundled JSON list. It indexes the
 * entries by key for lookups by the documentation provider and other callers.
 */
package com.intellij.liquibase.core.codeInsight

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import com.intellij.openapi.components.Service

@Service(Service.Level.APP)
class LiquibasePropertiesService {
    private val propertiesByKey: Map<String, LiquibaseProperty>

    init {
        val classLoader = LiquibasePropertiesService::class.java.classLoader
        // If the resource is missing, the !! throws and the service cannot be constructed.
        val props = classLoader.getResourceAsStream("com/intellij/liquibase/codeInsight/liquibase-properties.json")!!.use {
            ObjectMapper().registerKotlinModule().readValue(it, object : TypeReference<List<LiquibaseProperty>>() {})
        }
        // If two entries share a key, the later one in the list wins.
        propertiesByKey = props.associateBy { it.key }
    }

    val properties: Collection<LiquibaseProperty> get() = propertiesByKey.values

    fun hasProperty(key: String?): Boolean {
        return propertiesByKey.containsKey(key)
    }

    fun getProperty(key: String?): LiquibaseProperty? {
        return  propertiesByKey[key]
    }
}
