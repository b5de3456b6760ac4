package engine.core

/** The frame kinds the transformers and rewriters hold. */
object Frames {
    class Frame
    class Scope
    class Branch
    class Rule
    class Step
}
