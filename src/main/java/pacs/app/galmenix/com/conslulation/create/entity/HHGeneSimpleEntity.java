package pacs.app.galmenix.com.conslulation.create.entity;

/**
 * The short gene test form: the primary tumour only.
 */
public class HHGeneSimpleEntity extends HHGeneEntity {
    public HHGeneSimpleEntity(int componentId, boolean isMust) {
        super(GENE_SIMPLE, componentId, isMust);
    }
}
