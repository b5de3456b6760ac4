package engine.runtime

/** The context a transformer rewrites in and an emitter emits in. */
interface Context2
