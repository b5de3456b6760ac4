package base

/** The handler type a Context2 is typed with. */
interface Handler2
