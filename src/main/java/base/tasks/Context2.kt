package base.tasks

/** The context an emitter emits in, typed with its handler. */
interface Context2<T>
