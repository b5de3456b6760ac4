/*
 * PrivacyConsent is PrivacyConfig, the store that PrivacyDialog clears on revoke.
 */
package core.privacy.consent

typealias PrivacyConsent = app.config.privacy.store.PrivacyConfig
