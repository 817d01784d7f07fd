package com.garrevio.pool.ms.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.Entity;

public class ItemComponent implements Component {
    // 0 life, 1 hand
    public int kind;
    // the hole the item lies at
    public Entity hole;

    public ItemComponent(int kind, Entity hole) {
        this.kind = kind;
        this.hole = hole;
    }
}
