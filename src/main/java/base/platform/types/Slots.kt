package base.platform.types

/** The slot kinds the array nodes hold. */
interface Merger
interface Branch
interface Ref
interface Combiner
