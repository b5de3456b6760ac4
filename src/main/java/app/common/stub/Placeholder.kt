/*
 * Declares an empty class with no members, fields or behaviour.
 */
package app.common.stub

class Placeholder
