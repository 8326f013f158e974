/*
 * Checked exception that carries only a message string.
 */
package ru.cyleza.airdrops;

public class ConfigurationException extends Exception {

    public ConfigurationException(String errorMessage) {
        super(errorMessage);
    }

}
